/*
 * Holds an AnchoredDraggableState as a Function0 whose invoke passes it to one of four static
 * functions chosen by kind and returns the result. Kinds 0 and 1 go to the anchoredDrag helper
 * classes, and 2 and up to AnchoredDraggableState itself.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class e implements Function0 {
    // Selects the call made by invoke.
    public final int a;
    public final AnchoredDraggableState b;

    public e(AnchoredDraggableState anchoredDraggableState, int kind) {
        this.a = kind;
        this.b = anchoredDraggableState;
    }

    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AnchoredDraggableState$anchoredDrag$2.f(this.b);
            case 1:
                return AnchoredDraggableState$anchoredDrag$4.f(this.b);
            case 2:
                return AnchoredDraggableState.a(this.b);
            default:
                return AnchoredDraggableState.d(this.b);
        }
    }
}
