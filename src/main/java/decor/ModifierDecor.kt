/*
 * Draws a dashed rounded outline behind a modifier's content, with every size scaled by screen
 * density.
 */
package decor

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke

/** Dashed outline drawn around a placeholder (an empty child slot in the node tree). */
object ModifierDecor {
    /**
     * The radius is in dp units and is multiplied by density, so 8 gives 8 dp corners. The stroke
     * is 1 dp wide, with 4 dp dashes and 4 dp gaps.
     */
    fun decorate(cornerRadius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.drawBehind {
            drawRoundRect(
                color = color,
                cornerRadius = CornerRadius(cornerRadius * density),
                style = Stroke(width = density, pathEffect = PathEffect.dashPathEffect(floatArrayOf(4 * density, 4 * density))),
            )
        }
}
