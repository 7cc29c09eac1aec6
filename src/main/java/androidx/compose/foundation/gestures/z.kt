/*
 * Combines a float factor, two captured values and tag a into one callback. Tag 0 forwards to the
 * animation-state helper, tag 1 to the lazy-layout scroll helper and tag 2 to the cursor-handle
 * draw helper, while any other tag resizes a Rect inline.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import kotlin.jvm.internal.Ref
import app.math.Clamp
import app.screenshot.EmptyListItem

class z : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Float
    @JvmField val c: Any?
    @JvmField val d: Any?

    constructor(b: Float, c: Any?, d: Any?, a: Int) {
        this.a = a
        this.b = b
        this.c = c
        this.d = d
    }

    /**
     * Sets tag 0, so the Float goes to b and d must be the Function1 that branch casts.
     */
    constructor(c: UpdatableAnimationState, b: Float, d: Function1<*, *>) {
        this.a = 0
        this.c = c
        this.b = b
        this.d = d
    }

    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            0 -> return UpdatableAnimationState.b(this.c as UpdatableAnimationState, this.b, this.d as Function1<*, *>, p1 as Long)
            1 -> return LazyLayoutScrollScopeKt.b(this.b, this.c as Ref.FloatRef, this.d as LazyLayoutScrollScope, p1 as AnimationScope<*, *>)
            2 -> return AndroidCursorHandle_androidKt.a(this.b, this.c as ImageBitmap?, this.d as ColorFilter?, p1 as ContentDrawScope)
            else -> {
                // Scales the rect around its shifted center, keeping each side within the item's size bounds
                val emptyListItem = this.c as EmptyListItem
                val offset = this.d as Offset
                val rect = p1 as Rect
                val f = this.b
                val width = rect.width * f
                val clampedWidth = Clamp.clamp(width, emptyListItem.minSize, emptyListItem.maxSize)
                // Height is bounded by the same minSize and maxSize as width, so both sides share
                // one pair of limits.
                val clampedHeight = Clamp.clamp(rect.height * f, emptyListItem.minSize, emptyListItem.maxSize)
                val size = Size(clampedWidth, clampedHeight)
                val center = rect.center + offset
                // The new rect is placed by its top-left corner, half the size back from the
                // shifted center. Example: a rect from (0,0) to (40,20) with offset (5,5) has
                // center (25,15), so a size of 50 by 30 spans (0,0) to (50,30).
                return Rect(center - Offset(size.width / 2.0f, size.height / 2.0f), size)
            }
        }
    }
}
