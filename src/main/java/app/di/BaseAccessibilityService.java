/*
 * Creates one component holder per service on first request and uses its component to fill
 * ClickerService's fields. onCreate runs inject before super.onCreate. generatedComponent reads
 * the component through componentManager, so the holder exists before injection uses it.
 */
package app.di;

import android.accessibilityservice.AccessibilityService;

import com.evdanix.app.zalnebex.services.ClickerService;

import app.hilt.ServiceComponentHolder;
import app.ui.alarm.NodeBarIcons;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base of ClickerService (an accessibility service) that the DI graph serves: its
 * {@code @Inject} fields are filled in onCreate, before the subclass's own onCreate body runs.
 */
public abstract class BaseAccessibilityService extends AccessibilityService implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so the double-checked lock in componentManager publishes a fully built holder to
     * other threads.
     */
    private volatile ServiceComponentHolder componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before injecting, so any later call to inject does nothing.
        if (!injected) {
            // The cast in the next step throws ClassCastException unless this instance is a
            // ClickerService, and the component must implement NodeBarIcons.
            injected = true;
            ((NodeBarIcons) generatedComponent()).injectClickerService((ClickerService) this);
        }
    }
}
