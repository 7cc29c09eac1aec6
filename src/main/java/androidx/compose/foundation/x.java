/*
 * Defers one of three node callbacks: a picks which static helper runs on the stored
 * Modifier.Node, and invoke returns that helper's result.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class x implements Function0 {
    public final int a;
    public final Modifier.Node b;

    public x(int kind, Modifier.Node node) {
        this.a = kind;
        this.b = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return CombinedClickableNode.d((CombinedClickableNode) this.b);
            case 1:
                return MarqueeModifierNode$runAnimation$2.f((MarqueeModifierNode) this.b);
            // Any a other than 0 or 1 lands here and casts b to ScrollableAreaNode.
            default:
                return ScrollableAreaNode.a((ScrollableAreaNode) this.b);
        }
    }
}
