/*
 * Runs Compose drag detection for one of two SlideMark handles, chosen by kind. Both branches wire
 * the same four roles: a GestureOffsetLambda that starts the drag, two GestureActionLambda
 * instances for drag end and drag cancel that finish it, and a SlideMarkLambda for movement. Kind
 * 0 uses callback kinds 0, 0, 1 and 3; any other kind uses 1, 2, 3 and 4.
 */
package app.overlay2;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class GestureDragHandler implements PointerInputEventHandler {
    public final int kind;
    public final SlideMark gestures;

    public GestureDragHandler(SlideMark gestures, int i) {
        this.kind = i;
        this.gestures = gestures;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, la.c continuation2) {
        switch (this.kind) {
            case 0:
                SlideMark slideMark = this.gestures;
                Object objDetectDragGestures = DragGestureDetectorKt.detectDragGestures(pointerInputScope, new GestureOffsetLambda(slideMark, 0), new GestureActionLambda(slideMark, 0), new GestureActionLambda(slideMark, 1), new SlideMarkLambda(slideMark, 3), continuation2);
                // Returns the suspension marker unchanged when detection suspends, otherwise
                // ha.a0_2.a.
                return objDetectDragGestures == ma.a_2.COROUTINE_SUSPENDED ? objDetectDragGestures : ha.a0_2.a;
            default:
                SlideMark slideMark2 = this.gestures;
                Object objDetectDragGestures2 = DragGestureDetectorKt.detectDragGestures(pointerInputScope, new GestureOffsetLambda(slideMark2, 1), new GestureActionLambda(slideMark2, 2), new GestureActionLambda(slideMark2, 3), new SlideMarkLambda(slideMark2, 4), continuation2);
                return objDetectDragGestures2 == ma.a_2.COROUTINE_SUSPENDED ? objDetectDragGestures2 : ha.a0_2.a;
        }
    }
}
