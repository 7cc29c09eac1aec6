package modifiers

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A 1 dp border with corners of [radius] dp. */
fun Modifier.roundedBorder(radius: Int, color: Color): Modifier =
    border(1.dp, color, RoundedCornerShape(radius.dp))
