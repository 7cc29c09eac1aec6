/*
 * Drag-start callback for a SlideMark. Both kinds cast the received value to Offset, do not use
 * it, and call startDrag, so the kind only tells apart the two handle instances built in
 * GestureDragHandler.
 */
package app.overlay2;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class GestureOffsetLambda implements Function1 {
    public final int kind;
    public final SlideMark gestures;

    public GestureOffsetLambda(SlideMark gestures, int i) {
        this.kind = i;
        this.gestures = gestures;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        switch (this.kind) {
            case 0:
                this.gestures.startDrag();
                return ha.a0_2.a;
            default:
                this.gestures.startDrag();
                return ha.a0_2.a;
        }
    }
}
