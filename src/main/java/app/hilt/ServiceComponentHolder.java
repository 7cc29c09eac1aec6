/*
 * Lazily creates the component for one Service from the application component's singletons, which
 * it obtains through a Hilt entry point. The component is built on the first call and returned
 * unchanged on later calls.
 */
package app.hilt;

import android.app.Application;
import android.app.Service;

import app.di.LocalScrollState;
import dagger.hilt.EntryPoints;
import app.di.ComponentBuilderImpl;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ServiceComponentHolder implements GeneratedComponentManager {
    public final Service service;
    public ComponentBuilderImpl component;

    public ServiceComponentHolder(Service service2) {
        this.service = service2;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            Application application = this.service.getApplication();
            // The service's Application must expose generated components; otherwise an
            // IllegalStateException names the class actually found.
            boolean z = application instanceof GeneratedComponentManager;
            Class<?> cls = application.getClass();
            if (z) {
                // Passing on the application's singletons lets the service component share
                // application-scoped objects.
                LocalScrollState singletons = ((LocalScrollState) EntryPoints.get(application, LocalScrollState.class)).singletons;
                this.component = new ComponentBuilderImpl(singletons);
            } else {
                throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application. Found: " + cls);
            }
        }
        return this.component;
    }
}
