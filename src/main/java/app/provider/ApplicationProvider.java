package app.provider;

import android.app.Application;

/** Hands the application to ApplicationComponentHolder, which builds the singleton component from it. */
public final class ApplicationProvider {
    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }
}
