/*
 * Starts Compose drag detection for one AreaMarkOverlay, wiring four callbacks that all act on
 * that same overlay. CornerDragHandler kind 4 handles drag start, OwnerActionLambda kinds 0 and 1
 * handle drag end and drag cancel, and MarkLambda kind 1 handles each drag movement.
 */
package app.overlay2;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final AreaMarkOverlay owner;

    public DragGestureHandler(AreaMarkOverlay areaMarkOverlay) {
        this.owner = areaMarkOverlay;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation2) {
        AreaMarkOverlay areaMarkOverlay = this.owner;
        Object detectDragGestures = DragGestureDetectorKt.detectDragGestures(pointerInputScope, new CornerDragHandler(4, areaMarkOverlay), new OwnerActionLambda(areaMarkOverlay, 0), new OwnerActionLambda(areaMarkOverlay, 1), (kotlin.jvm.functions.Function2) new MarkLambda(areaMarkOverlay, 1), continuation2);
        // When detection suspends, the suspension marker is passed back so the caller suspends
        // too; any other result is reported as Unit.
        return detectDragGestures == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? detectDragGestures : kotlin.Unit.INSTANCE;
    }
}
