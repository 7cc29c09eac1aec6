/*
 * Packs three captured values and an integer tag into one Function2. Invoke casts the values to
 * the types of the chosen branch and forwards them along with the two call arguments. Those
 * arguments are a pointer change and an offset for tag 0, or two floats for any other tag.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.e0_2

class q : Function2<Any?, Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val d: Any?

    constructor(a: Int, b: Any?, c: Any?, d: Any?) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.a) {
            0 -> return `DragGestureNode$initializePointerInputNode$1`.c(this.b as DragGestureNode, this.c as e0_2,
                    this.d as VelocityTracker, p1 as PointerInputChange, p2 as Offset)
            else -> return `ScrollableKt$semanticsScrollBy$2`.f(this.b as Ref.FloatRef, this.c as ScrollingLogic,
                    this.d as NestedScrollScope, p1 as Float, p2 as Float)
        }
    }
}
