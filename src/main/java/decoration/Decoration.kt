package decoration

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import modifiers.ModifierHelper

/** The same rounded coloured background as [ModifierHelper.roundedBackground]. */
fun decorate(percent: Int, modifier: Modifier, color: Color): Modifier =
    ModifierHelper.roundedBackground(percent, modifier, color)
