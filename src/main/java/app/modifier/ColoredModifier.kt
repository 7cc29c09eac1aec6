package app.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.ModifierHelper

/** [modifier] with a [color] background of corners [radius] dp round (100 gives a pill). */
fun coloredModifier(radius: Int, modifier: Modifier, color: Color): Modifier =
    ModifierHelper.roundedBackground(radius, modifier, color)
