/*
 * Bundles three captured values and a packed Long into one single-argument function. invoke casts
 * the captured values according to the selector and forwards them, with the packed Long and its
 * argument, to one of three outside functions. Selector 0 expects a ContentDrawScope, selector 1 a
 * DrawScope, and any other value a ParagraphInfo.
 */
package androidx.compose.foundation

import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.f0_2

/**
 * Only the secondary constructor fixes the selector, to 2; when the primary constructor is used,
 * any value other than 0 or 1 takes the ParagraphInfo branch.
 */
class CapturedLambda(
  val first: Any?,
  val second: Any?,
  val packedValue: Long,
  val third: Any?,
  val selector: Int
) : Function1<Any?, Any?> {
    constructor(packedValue: Long, first: FloatArray, second: d0_2, third: c0_2) : this(first, second, packedValue, third, 2)

    /**
     * Each branch returns the callee's result as Any?; an argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        return when (selector) {
            0 -> {
                val c = first as androidx.compose.ui.geometry.Rect
                val d = second as f0_2
                val e = third as ColorFilter?
                val scope = o as ContentDrawScope
                BorderModifierNode.c(c, d, packedValue, e, scope)
            }
            1 -> {
                val c = first as androidx.compose.material3.internal.FloatProducer
                val d = second as androidx.compose.runtime.State<*>
                val e = third as Path
                val scope = o as androidx.compose.ui.graphics.drawscope.DrawScope
                PullToRefreshKt.f(c, d, packedValue, e, scope)
            }
            else -> {
                val c = first as FloatArray
                val d = second as d0_2
                val e = third as c0_2
                val info = o as androidx.compose.ui.text.ParagraphInfo
                MultiParagraph.b(packedValue, c, d, e, info)
            }
        }
    }
}
