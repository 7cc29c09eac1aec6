/*
 * A zero-argument callback shared by drag end (kind 0) and drag cancel (kind 1) in
 * DragGestureHandler; both branches run identical code, so kind only tells the two instances
 * apart.
 */
package app.ui.others;

import androidx.compose.runtime.MutableState;

import app.ui.widgets.LazyDragState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Drag end / cancel callback: resets the drag state and cancels the running task, if any.
public final class LoadPageContinuation implements Function0 {

    public final int kind;
    public final LazyDragState dragState;
    public final MutableState state;

    public LoadPageContinuation(LazyDragState dragState, MutableState state, int kind) {
        this.kind = kind;
        this.dragState = dragState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LazyDragState it = dragState;
                // Resetting comes first, so the drag state is already cleared if cancelling the
                // Job afterwards throws.
                it.reset();
                // The MutableState holds a Job or null; null means no task is running and nothing
                // is cancelled, and any other type makes the cast fail.
                kotlinx.coroutines.Job task = (kotlinx.coroutines.Job) state.getValue();
                if (task != null) {
                    task.cancel((java.util.concurrent.CancellationException) null);
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyDragState it = dragState;
                it.reset();
                kotlinx.coroutines.Job task = (kotlinx.coroutines.Job) state.getValue();
                if (task != null) {
                    task.cancel((java.util.concurrent.CancellationException) null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
