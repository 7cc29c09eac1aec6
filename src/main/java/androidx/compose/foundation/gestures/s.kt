/*
 * Serves seven one-argument callbacks from one class, keyed by tag a. Tags 0 to 2 hand a drag
 * delta to drag helpers, and tags 3 and 4 hand an animation scope to transform helpers. Tag 5
 * passes a possibly null Throwable to the bring-into-view queue, and any other tag passes a Long
 * to the animation-state helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.f0_2

class s : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?

    constructor(a: Int, b: Any?, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }

    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            0 -> return `Draggable2DNode$drag$2`.f(this.b as Drag2DScope, this.c as Draggable2DNode, p1 as DragEvent.DragDelta)
            1 -> return `DraggableNode$drag$2`.f(this.b as DragScope, this.c as DraggableNode, p1 as DragEvent.DragDelta)
            2 -> return `ScrollableNode$drag$2$1`.f(this.b as NestedScrollScope, this.c as ScrollingLogic, p1 as DragEvent.DragDelta)
            3 -> return `TransformableStateKt$animateBy$3`.f(this.b as f0_2, this.c as TransformScope, p1 as AnimationScope<*, *>)
            4 -> return `TransformableStateKt$animatePanBy$2`.f(this.b as e0_2, this.c as TransformScope, p1 as AnimationScope<*, *>)
            // p1 is cast to a nullable Throwable, so this branch accepts a null argument, unlike
            // the earlier branches whose casts are to non-null types.
            5 -> return BringIntoViewRequestPriorityQueue.a(this.b as BringIntoViewRequestPriorityQueue,
                    this.c as ContentInViewNode.Request, p1 as Throwable?)
            else -> return UpdatableAnimationState.a(this.b as UpdatableAnimationState, this.c as Function1<*, *>, p1 as Long)
        }
    }
}
