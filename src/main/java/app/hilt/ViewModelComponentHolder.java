/*
 * Supplies an activity's ComponentImpl by taking it from a ComponentViewModel in that activity's
 * ViewModelStore, with ViewModelFactory creating the ViewModel on first use. Double-checked
 * locking with a volatile field means the provider lookup happens once per holder.
 */
package app.hilt;

import androidx.lifecycle.ViewModelProvider;

import app.di.BaseActivity;
import app.di.ComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;

public final class ViewModelComponentHolder implements GeneratedComponentManager {
    public final BaseActivity contextOwner;
    public final BaseActivity owner;
    public volatile ComponentImpl component;
    public final Object lock = new Object();

    public ViewModelComponentHolder(BaseActivity baseActivity) {
        this.owner = baseActivity;
        this.contextOwner = baseActivity;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    // The component lives in a ViewModel so it survives configuration changes
                    ViewModelProvider viewModelProvider = new ViewModelProvider(this.owner, new ViewModelFactory(this.contextOwner));
                    // get returns the stored ComponentViewModel if one already exists, so a
                    // recreated activity receives the same component.
                    this.component = ((ComponentViewModel) viewModelProvider.get(ComponentViewModel.class)).component;
                }
            }
        }
        return this.component;
    }
}
