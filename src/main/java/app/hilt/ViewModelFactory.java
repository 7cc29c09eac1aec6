/*
 * Creates the ViewModel that carries an activity's retained component. It finds the Application
 * behind the activity's application context, reads the application component's singletons through
 * a Hilt entry point, and returns a ComponentViewModel holding a new ComponentImpl built on them,
 * together with the creation extras.
 */
package app.hilt;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.di.LocalScrollState;
import dagger.hilt.EntryPoints;
import app.di.BaseActivity;
import app.di.ComponentImpl;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final BaseActivity owner;

    public ViewModelFactory(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        Application application;
        // The requested class is not consulted, so every call returns a ComponentViewModel. Null
        // extras are allowed and only make hasExtras false.
        SavedStateHolder savedStateHolder = new SavedStateHolder(creationExtras);
        BaseActivity baseActivity = this.owner;
        Context applicationContext = baseActivity.getApplicationContext();
        if (applicationContext instanceof Application) {
            application = (Application) applicationContext;
        } else {
            // Unwrap context wrappers until the Application is reached
            Context context = applicationContext;
            // Each pass steps one wrapper inward through getBaseContext. If a context that is not
            // a ContextWrapper is reached before an Application, the loop throws, and the message
            // names the original context.
            do {
                if (!(context instanceof ContextWrapper)) {
                    throw new IllegalStateException("Could not find an Application in the given context: " + applicationContext);
                }
                context = ((ContextWrapper) context).getBaseContext();
            } while (!(context instanceof Application));
            application = (Application) context;
        }
        LocalScrollState singletons = ((LocalScrollState) EntryPoints.get(application, LocalScrollState.class)).singletons;
        return new ComponentViewModel(new ComponentImpl(singletons), savedStateHolder);
    }
}
