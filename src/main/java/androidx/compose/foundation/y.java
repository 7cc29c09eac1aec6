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
        switch (this.a) {
            case 0:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(this.b, (Offset) offsetArg);
            case 1:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(this.b, (Offset) offsetArg);
            // Kind 2 and every other value reach handler a. Kinds 0 and 1 go to b and c.
            default:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(this.b, (Offset) offsetArg);
        }
    }
}
