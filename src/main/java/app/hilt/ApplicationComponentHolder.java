/*
 * Lazily creates and caches the application-wide LocalScrollState component, built from the
 * application held by the ApplicationProvider. Double-checked locking on lock with a volatile
 * field means the component is constructed once and is visible to every thread that reads it
 * afterwards.
 */
package app.hilt;

import com.evdanix.app.zalnebex.MainApplication;

import app.di.LocalScrollState;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import app.provider.ApplicationProvider;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ApplicationComponentHolder implements GeneratedComponentManager {
    public final ApplicationProvider appHolder;
    public volatile LocalScrollState component;
    public final Object lock = new Object();

    public ApplicationComponentHolder(ApplicationProvider applicationProvider) {
        this.appHolder = applicationProvider;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    ApplicationProvider applicationProvider = this.appHolder;
                    // The cast throws ClassCastException if the provider holds an application that
                    // is not a MainApplication.
                    this.component = new LocalScrollState(new ApplicationContextModule((MainApplication) applicationProvider.application));
                }
            }
        }
        return this.component;
    }
}
