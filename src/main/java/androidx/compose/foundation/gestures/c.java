/*
 * Wraps an AnchoredDraggableNode and an AnchoredDragScope as a Function1. By kind, invoke passes
 * an Offset (kind 0) or a DragEvent.DragDelta (any other kind) with both to
 * AnchoredDraggableNode$drag$2 and returns the result.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    // Selects the call made by invoke.
    public final int a;
    public final AnchoredDraggableNode b;
    public final AnchoredDragScope c;

    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                return AnchoredDraggableNode$drag$2.f(this.b, this.c, (Offset) input);
            default:
                return AnchoredDraggableNode$drag$2.g(this.b, this.c, (DragEvent.DragDelta) input);
        }
    }

    public c(AnchoredDraggableNode anchoredDraggableNode, AnchoredDragScope anchoredDragScope, int kind) {
        this.a = kind;
        this.b = anchoredDraggableNode;
        this.c = anchoredDragScope;
    }
}
