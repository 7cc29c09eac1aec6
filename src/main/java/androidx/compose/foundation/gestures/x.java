/*
 * Holds a ScrollableNode as a Function0 whose invoke passes it to ScrollableNode.e for kind 0, or
 * to ScrollableNode.b for any other kind, and returns the result.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class x implements Function0 {
    // Selects the call made by invoke.
    public final int a;
    public final ScrollableNode b;

    public x(ScrollableNode scrollableNode, int kind) {
        this.a = kind;
        this.b = scrollableNode;
    }

    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ScrollableNode.e(this.b);
            default:
                return ScrollableNode.b(this.b);
        }
    }
}
