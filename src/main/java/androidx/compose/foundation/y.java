package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Passes an Offset to one of three handlers on the captured node, chosen by kind.
 */
public final class y implements Function1 {
    public final int a;
    public final CombinedClickableNode b;

    public y(CombinedClickableNode node, int kind) {
        this.a = kind;
        this.b = node;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object offsetArg) {
        // All kinds were an R8-merged copy of foundation's CombinedClickableNode pointer-input
        // handlers (library code); nothing in the app constructs this class.
        throw new IllegalStateException();
    }
}
