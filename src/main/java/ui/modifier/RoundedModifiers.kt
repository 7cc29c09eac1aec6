package ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ModifierHelper

/** [modifier] with a [color] background clipped to corners of [radius] dp. */
fun roundedBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
    ModifierHelper.roundedBackground(radius, modifier, color)

/** [modifier] with a [width] [color] border on corners of [radius] dp. */
fun roundedBorder(radius: Float, modifier: Modifier, width: Dp, color: Color): Modifier =
    ModifierHelper.roundedBorder(radius.dp, modifier, width, color)
