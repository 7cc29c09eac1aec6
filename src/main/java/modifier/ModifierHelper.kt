package modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Rounded backgrounds and borders the screens put on cards. */
object ModifierHelper {
    /** Background of [color] (the packed bits of a Compose colour) with [radius] dp corners. */
    fun withBackground(radius: Float, modifier: Modifier, color: Long): Modifier =
        modifier.background(Color(color.toULong()), RoundedCornerShape(radius.dp))

    fun roundedBackground(radius: Dp, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius))

    fun roundedBorder(radius: Dp, modifier: Modifier, width: Dp, color: Color): Modifier =
        modifier.border(width, color, RoundedCornerShape(radius))
}
