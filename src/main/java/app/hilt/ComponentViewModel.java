/*
 * Retained ViewModel that keeps a ComponentImpl alive across configuration changes, together with
 * the creation extras it was made with.
 */
package app.hilt;

import androidx.lifecycle.ViewModel;

import app.di.ComponentImpl;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class ComponentViewModel extends ViewModel {
    public final ComponentImpl component;
    public final SavedStateHolder savedState;

    public ComponentViewModel(ComponentImpl componentImpl, SavedStateHolder savedStateHolder) {
        this.component = componentImpl;
        this.savedState = savedStateHolder;
    }

    @Override
    public final void onCleared() {
        // After the base cleanup, the retained lifecycle taken from the component dispatches its
        // cleared callbacks, so its listeners are told the ViewModel is gone.
        super.onCleared();
        ((RetainedLifecycleImpl) ((ComponentImpl) EntryPoints.get(this.component, ComponentImpl.class)).mapBuilderProvider.get()).dispatchOnCleared();
    }
}
