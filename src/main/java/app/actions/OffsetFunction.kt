/*
 * Turns a receiver into a value chosen by mode, reading packedOffset either as a packed coordinate
 * pair or as a packed color. Density modes unpack it into an IntOffset. Modes 4 and 5 treat the
 * receiver as a ContentDrawScope and draw an L along its left and bottom edges, returning Unit.
 * Any other mode returns packedOffset itself.
 */
package app.actions

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

class OffsetFunction(val packedOffset: Long, val mode: Int) : (Any) -> Any {
    override fun invoke(receiver: Any): Any = when (mode) {
        0 -> {
            // IntOffset(packedOffset) reads the Long as two packed ints with no conversion; modes
            // 6 and 7 do the same.
            val density = receiver as Density; IntOffset(packedOffset)
        }

        3 -> {
            // Offset(packedOffset) reads the Long as two packed floats. round turns each float to
            // the nearest int, so (2.6, -1.4) becomes (3, -1).
            val density = receiver as Density; Offset(packedOffset).round()
        }

        4 -> {
            val drawScope = receiver as ContentDrawScope
            // Despite its name, width takes size.height, which puts origin at the bottom-left
            // corner (0, height).
            val width = drawScope.size.height
            val origin = Offset(0f, width)
            // packedOffset holds the packed line color here
            val color = packedOffset
            drawScope.drawLine(color = Color(color.toULong()), start = Offset.Zero, end = origin)
            drawScope.drawLine(
                color = Color(color.toULong()), start = origin,
                end = Offset(drawScope.size.width, drawScope.size.height)
            )
        }

        5 -> {
            val drawScope = receiver as ContentDrawScope
            val width = drawScope.size.height
            val origin = Offset(0f, width)
            // packedOffset holds the packed line color here
            val color = packedOffset
            // Draws the same L as mode 4, but with an explicit 2-pixel stroke, where mode 4 uses
            // drawLine's default stroke width.
            drawScope.drawLine(
                color = Color(color.toULong()),
                start = Offset.Zero,
                end = origin,
                strokeWidth = 2f
            )
            drawScope.drawLine(
                color = Color(color.toULong()),
                start = origin,
                end = Offset(drawScope.size.width, drawScope.size.height),
                strokeWidth = 2f
            )
        }

        6 -> {
            val density = receiver as Density; IntOffset(packedOffset)
        }

        7 -> {
            val density = receiver as Density; IntOffset(packedOffset)
        }

        else -> packedOffset
    }
}
