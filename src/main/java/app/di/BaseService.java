/*
 * Gives AlarmService a lazily created component holder and uses its component to fill the
 * service's fields. onCreate injects before calling super.onCreate. componentManager builds the
 * holder once, and both generatedComponent and inject reach the component through it.
 */
package app.di;

import android.app.Service;

import com.evdanix.app.zalnebex.services.AlarmService;

import app.hilt.ServiceComponentHolder;
import app.ui.alarm.AlarmInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base of AlarmService that the DI graph serves: its {@code @Inject} fields are filled in
 * onCreate, before the subclass's own onCreate body runs.
 */
public abstract class BaseService extends Service implements GeneratedComponentManagerHolder {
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
        // The unsynchronized first check keeps later calls lock-free. The second check under the
        // lock stops two threads from each building a holder.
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
        if (!injected) {
            // Marked before injecting, so a second call does nothing. The cast below throws unless
            // this instance is an AlarmService.
            injected = true;
            ((AlarmInjector) generatedComponent()).injectAlarmService((AlarmService) this);
        }
    }
}
