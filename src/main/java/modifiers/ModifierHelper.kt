package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

object ModifierHelper {
    /** Clips [modifier] to corners of [percent] % of the smaller side and fills it with [color]. */
    fun roundedBackground(percent: Int, modifier: Modifier, color: Color): Modifier =
        modifier.clip(RoundedCornerShape(percent)).background(color)
}
