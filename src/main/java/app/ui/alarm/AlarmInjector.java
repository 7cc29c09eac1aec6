package app.ui.alarm;

import com.evdanix.app.zalnebex.services.AlarmService;

/** Fills AlarmService's {@code @Inject} fields; the service component implements it. */
public interface AlarmInjector {
    void injectAlarmService(AlarmService service);
}
