/*
 * Lazily builds and caches the activity-level ViewModelKeysModule component for one BaseActivity.
 * generatedComponent uses double-checked locking on lock, so createComponent runs at most once
 * even when several threads ask at the same time. The volatile field makes the finished component
 * visible to those threads. The component is built from the ComponentImpl that the
 * ViewModelComponentHolder supplies, so it reuses that component's singletons and self reference.
 * The activity's Application must itself be a GeneratedComponentManager; otherwise creation throws
 * an IllegalStateException.
 */
package app.hilt;

import android.app.Application;

import app.di.BaseActivity;
import app.di.ComponentImpl;
import app.di.ViewModelKeysModule;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ActivityComponentHolder implements GeneratedComponentManager {
    public final BaseActivity activity;
    public volatile ViewModelKeysModule component;
    public final Object lock = new Object();
    public final ViewModelComponentHolder factory;

    public ActivityComponentHolder(BaseActivity baseActivity) {
        this.activity = baseActivity;
        this.factory = new ViewModelComponentHolder(baseActivity);
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public final ViewModelKeysModule createComponent() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity.getApplication() instanceof GeneratedComponentManager) {
            ComponentImpl componentImpl = (ComponentImpl) EntryPoints.get(this.factory, ComponentImpl.class);
            return new ViewModelKeysModule(componentImpl.singletons, componentImpl.self);
        }
        StringBuilder sb = new StringBuilder("Hilt Activity must be attached to an @HiltAndroidApp Application. ");
        String str = "";
        // When the application is exactly the framework Application class, the message gets a hint
        // about the manifest; any other class is named after "Found: ".
        if (Application.class.equals(baseActivity.getApplication().getClass())) {
            str = "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?";
        } else {
            sb.append("Found: ");
            sb.append(baseActivity.getApplication().getClass());
        }
        sb.append(str);
        throw new IllegalStateException(sb.toString());
    }
}
