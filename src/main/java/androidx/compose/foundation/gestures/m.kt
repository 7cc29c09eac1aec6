/*
 * Adapts a captured float reference into a two-argument callback that takes a pointer change and a
 * float. Tag 0 routes to the horizontal drag helper and any other tag routes to the vertical one.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

class m : Function2<Any?, Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Ref.FloatRef

    constructor(b: Ref.FloatRef, a: Int) {
        this.a = a
        this.b = b
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val change = p1 as PointerInputChange
        val floatValue = p2 as Float
        when (this.a) {
            0 -> return `DragGestureDetectorKt$detectHorizontalDragGestures$5`.f(this.b, change, floatValue)
            else -> return `DragGestureDetectorKt$detectVerticalDragGestures$5`.f(this.b, change, floatValue)
        }
    }
}
