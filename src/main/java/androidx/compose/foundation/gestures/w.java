/*
 * Adapts one stored object into a Function1 whose invoke, by kind, casts that object and the input
 * to the types a gesture helper takes and returns the helper's result. Kinds 0 to 6 are matched
 * explicitly, and any other value falls to the ScrollingLogic branch, so the stored object's class
 * must match the kind or the cast throws.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class w implements Function1 {
    // Selects the call made by invoke.
    public final int a;
    public final Object b;

    /**
     * No type check happens here; a mismatch first shows up as a ClassCastException in invoke.
     */
    public w(Object receiver, int kind) {
        this.a = kind;
        this.b = receiver;
    }

    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                return Scrollable2DNode$drag$2$1.f((NestedScrollScope) this.b, (DragEvent.DragDelta) input);
            case 1:
                return ScrollingLogic2D.a((ScrollingLogic2D) this.b, (Offset) input);
            case 2:
                return TransformableNode.a((TransformableNode) this.b, (Offset) input);
            case 3:
                // The companion method is reached through a null receiver; the stored object is the function argument.
                return ((AnchoredDraggableState.Companion) null).g(input, (Function1) this.b);
            case 4:
                return DragGestureDetectorKt.i((Function0) this.b, (PointerInputChange) input);
            case 5:
                return DragGestureNode.a((DragGestureNode) this.b, (PointerType) input);
            case 6:
                return ScrollableNode.c((ScrollableNode) this.b, (LayoutCoordinates) input);
            // Also reached by kind 7 and any other unmatched value.
            default:
                return ScrollingLogic.a((ScrollingLogic) this.b, (Offset) input);
        }
    }
}
