package app.modifiers

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Outlines [modifier] with a [width] line of [color], corners rounded by [radius] dp. */
fun withBorder(radius: Int, modifier: Modifier, width: Dp, color: Color): Modifier =
    modifier.border(width, color, RoundedCornerShape(radius.dp))
