/*
 * Builds the activity's component holder on first request and fills MainActivity's fields through
 * its component. The constructor registers inject as a context-available listener rather than
 * calling it directly. componentManager creates the holder under a lock, and generatedComponent
 * reads the component from it.
 */
package app.di;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evdanix.app.zalnebex.MainActivity;

import app.hilt.ActivityComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The activity base that the DI graph serves: it injects the activity's fields as soon as a
 * context is available (before onCreate's body runs) and makes hiltViewModel() and
 * ViewModelProvider build the graph's view models.
 */
public abstract class BaseActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentHolder componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public BaseActivity() {
        // Registered in the constructor, so it is in place before any context arrives.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final GeneratedComponentManager<?> componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock, because another thread may have created the
                // holder between the first check and taking the lock.
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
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
            // Set before injecting, so a repeated callback skips the injection. The cast below
            // requires this instance to be a MainActivity.
            injected = true;
            ((NodeSideBarContent) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so injectable view models come from the graph and any others
        // still come from the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
