package androidx.compose.foundation.gestures;

import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument dispatch on a. b is cast to the receiver type its case expects, so the kind and
 * the target must agree.
 */
public final class a_2 implements Function0 {
    // Selects the call made by invoke.
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    public final Object invoke() {
        // All three kinds were R8-merged copies of foundation-library lambdas (AnchoredDraggable,
        // mouse-wheel scrolling, Scrollable2DNode); nothing in the app constructs this class.
        throw new IllegalStateException();
    }
}
