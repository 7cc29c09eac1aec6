/*
 * A suspending pointer-input handler that passes four callbacks to detectDragGestures in the
 * library's order: drag start, drag end, drag cancel and drag movement. All four share the same
 * LazyDragState. The end, cancel and movement callbacks also share dragState, whose value
 * LoadPageContinuation reads as a coroutine Job to cancel.
 */
package app.ui.others;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.ui.compose.DispatchLambda;
import app.ui.widgets.LazyDragState;
import com.evdanix.app.zalnebex.data.model.Folder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import td.a0_2;

// Pointer input handler that detects drag gestures on a folder item:
// start, end, cancel and drag callbacks share the controller and the drag state.
public final class DragGestureHandler implements PointerInputEventHandler {

    public final LazyDragState controller;
    public final Folder folder;
    public final MutableState dragState;
    public final a0_2 menuState;

    public DragGestureHandler(LazyDragState controller, Folder folder, MutableState dragState, a0_2 menuState) {
        this.controller = controller;
        this.folder = folder;
        this.dragState = dragState;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke(PointerInputScope input, Continuation completion) {
        LazyDragState controller = this.controller;
        // End and cancel reach the same reset-and-cancel logic; only the kind value, 0 or 1,
        // differs.
        Object result = DragGestureDetectorKt.detectDragGestures(
            input,
            new DispatchLambda(11, controller, folder),
            new LoadPageContinuation(controller, dragState, 0),
            new LoadPageContinuation(controller, dragState, 1),
            new androidx.compose.foundation.text.contextmenu.provider.d(controller, input, dragState, menuState),
            completion
        );
        // While the gesture loop is suspended, the COROUTINE_SUSPENDED marker must be passed up
        // unchanged; any other result means detection finished, and Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
