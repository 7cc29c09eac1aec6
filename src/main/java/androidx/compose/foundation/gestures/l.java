/*
 * Adapts a stored Function2 into a Function1 over PointerInputChange. invoke hands both to a
 * helper chosen by kind, from the long-press, horizontal or vertical drag detector classes, and
 * returns its result.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class l implements Function1 {
    // Selects the call made by invoke.
    public final int a;
    public final Function2 b;

    public l(int kind, Function2 action) {
        this.a = kind;
        this.b = action;
    }

    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.f(this.b, (PointerInputChange) input);
            case 1:
                return DragGestureDetectorKt$detectHorizontalDragGestures$5.g(this.b, (PointerInputChange) input);
            // Any kind other than 0 and 1 takes the vertical path.
            default:
                return DragGestureDetectorKt$detectVerticalDragGestures$5.g(this.b, (PointerInputChange) input);
        }
    }
}
