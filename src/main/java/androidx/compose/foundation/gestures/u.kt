/*
 * Fits four two-argument callbacks into one class: tag a selects a scroll or drag helper, and b
 * and c are cast to that helper's captured types. The two call arguments arrive as floats for tag
 * 0 and for any tag outside 0 to 2, or as offsets for tags 1 and 2.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.e0_2

class u : Function2<Any?, Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Serializable?
    @JvmField val c: Any?

    constructor(a: Int, b: Serializable?, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }

    /**
     * Fixes the tag at 3, which reaches the else branch, where c is read before b.
     */
    constructor(c: AnchoredDragScope, b: Ref.FloatRef) {
        this.a = 3
        this.c = c
        this.b = b
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.a) {
            0 -> return `ScrollExtensionsKt$animateScrollBy$2`.f(this.b as Ref.FloatRef, this.c as ScrollScope, p1 as Float, p2 as Float)
            1 -> return `ScrollExtensionsKt$animateScrollBy$4`.f(this.b as e0_2, this.c as Scroll2DScope, p1 as Offset, p2 as Offset)
            2 -> return `Scrollable2DKt$semanticsScrollBy$2`.f(this.b as e0_2, this.c as NestedScrollScope, p1 as Offset, p2 as Offset)
            else -> return AnchoredDraggableKt.f(this.c as AnchoredDragScope, this.b as Ref.FloatRef, p1 as Float, p2 as Float)
        }
    }
}
