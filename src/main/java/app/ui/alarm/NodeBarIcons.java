package app.ui.alarm;

import com.evdanix.app.zalnebex.services.ClickerService;

/** Fills ClickerService's {@code @Inject} fields; the service component implements it. */
public interface NodeBarIcons {
    void injectClickerService(ClickerService service);
}
