package app.ui.widgets

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.ModifierHelper

/** A [color] background clipped to corners of [radius] dp, as [ModifierHelper.roundedBackground]. */
fun Modifier.roundedBackground(radius: Float, color: Color): Modifier =
    ModifierHelper.roundedBackground(radius, this, color)
