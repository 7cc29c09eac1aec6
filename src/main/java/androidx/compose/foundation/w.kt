/*
 * Routes seven one-argument callbacks through one class that captures a single value b. Invoke
 * casts b and the argument to the pair the tag needs and forwards them to clickable, marquee,
 * tooltip, border or scroll helpers. Any tag outside 0 to 5 reaches the scroll-state helper.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import kotlin.jvm.internal.Ref

class w : Function1<Any?, Any?> {
    @JvmField val a: Int
    @JvmField val b: Any?

    constructor(b: Any?, a: Int) {
        this.a = a
        this.b = b
    }

    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            0 -> return `ClickableNode$createPointerInputNodeIfNeeded$1`.a(this.b as ClickableNode, p1 as Offset)
            1 -> return MarqueeModifierNode.b(this.b as ContentDrawScope, p1 as DrawScope)
            // Only this branch casts b to a nullable type, so a null Placeable is passed through
            // here.
            2 -> return MarqueeModifierNode.a(this.b as Placeable?, p1 as Placeable.PlacementScope)
            3 -> return BasicTooltipKt.a(this.b as BasicTooltipState, p1 as DisposableEffectScope)
            4 -> return BorderModifierNode.b(this.b as BorderModifierNode, p1 as CacheDrawScope)
            5 -> return ClickableKt.a(this.b as Ref.BooleanRef, p1 as TraversableNode)
            else -> return ScrollState.e(this.b as ScrollState, p1 as Float)
        }
    }
}
