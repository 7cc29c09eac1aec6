/*
 * Function0 callback that ends a drag on its SlideMark. Every kind, 0 through 3 and any other
 * value, calls finishDrag and returns the same ha.a0_2.a. The kind therefore only tells apart the
 * drag-end and drag-cancel instances that GestureDragHandler creates.
 */
package app.overlay2;

import kotlin.jvm.functions.Function0;

public final class GestureActionLambda implements Function0 {
    public final int kind;
    public final SlideMark gestures;

    public GestureActionLambda(SlideMark gestures, int i) {
        this.kind = i;
        this.gestures = gestures;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.gestures.finishDrag();
                return ha.a0_2.a;
            case 1:
                this.gestures.finishDrag();
                return ha.a0_2.a;
            case 2:
                this.gestures.finishDrag();
                return ha.a0_2.a;
            default:
                this.gestures.finishDrag();
                return ha.a0_2.a;
        }
    }
}
