/*
 * Holds the CreationExtras a ViewModel was created with; hasExtras records at construction whether
 * they were non-null.
 */
package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHolder {
    public final boolean hasExtras;
    public CreationExtras extras;

    public SavedStateHolder(CreationExtras creationExtras) {
        this.hasExtras = creationExtras != null;
        this.extras = creationExtras;
    }
}
