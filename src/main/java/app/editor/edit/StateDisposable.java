/*
 * Disposal hook for a DisposableEffect that writes false into the enabled-state flow held by
 * PositionVariantMark's companion.
 */
package app.editor.edit;

import androidx.compose.runtime.DisposableEffectResult;

import app.overlay2.PositionVariantMark;
import kotlinx.coroutines.flow.MutableStateFlow;

/* Resets the shared flag to false when the effect leaves composition. */
public final class StateDisposable implements DisposableEffectResult {
    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        Boolean value;
        MutableStateFlow<Boolean> state = PositionVariantMark.Companion.getEnabledState();
        // The read and compareAndSet repeat while another write lands between them. The loop ends
        // only after this call itself has stored false.
        do {
            value = state.getValue();
            ((Boolean) value).getClass();
        } while (!state.compareAndSet(value, Boolean.FALSE));
    }
}
