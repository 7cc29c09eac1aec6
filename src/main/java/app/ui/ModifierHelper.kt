package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Rounded backgrounds and borders the screens put on cards, tags and rows: [modifier] gets a
 * [color] background (or border) clipped to corners of the given radius (in dp when a number).
 */
object ModifierHelper {
    fun roundedBackground(radius: Dp, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius))

    fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        roundedBackground(radius.dp, modifier, color)

    fun roundedBackground(radius: Int, modifier: Modifier, color: Color): Modifier =
        roundedBackground(radius.dp, modifier, color)

    fun backgroundRounded(radius: Int, modifier: Modifier, color: Color): Modifier =
        roundedBackground(radius.dp, modifier, color)

    fun cardBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        roundedBackground(radius.dp, modifier, color)

    fun tagBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
        roundedBackground(radius.dp, modifier, color)

    fun roundedBorder(radius: Dp, modifier: Modifier, width: Dp, color: Color): Modifier =
        modifier.border(width, color, RoundedCornerShape(radius))
}
