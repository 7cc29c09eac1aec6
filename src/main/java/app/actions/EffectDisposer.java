/*
 * Cleanup object returned from a DisposableEffect that chooses by kind how to undo what the effect
 * attached. Kinds 0 to 2 pass the tracked state object to a callback, kind 3 removes a lifecycle
 * observer, and any other kind removes a window-focus listener.
 */
package app.actions;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;
    /**
     * Holds a callback for kinds 0 to 3 but the View for the default kind, where source holds the
     * listener instead.
     */
    public final Object listener;
    public final Object source;

    public EffectDisposer(int kind, Object listener, Object source) {
        this.kind = kind;
        this.listener = listener;
        this.source = source;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((Function1) this.listener).invoke((AreaTrackState) this.source);
                return;
            case 1:
                ((Function1) this.listener).invoke((ClickTrackState) this.source);
                return;
            case 2:
                ((Function1) this.listener).invoke((SlideState) this.source);
                return;
            case 3:
                ((LifecycleOwner) ((State) this.source).getValue()).getLifecycle().removeObserver((LifecycleEventObserver) this.listener);
                return;
            default:
                ((View) this.listener).getViewTreeObserver().removeOnWindowFocusChangeListener((ViewTreeObserver.OnWindowFocusChangeListener) this.source);
                return;
        }
    }
}
