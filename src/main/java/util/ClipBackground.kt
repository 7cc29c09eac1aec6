package util

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Clips [modifier] to a rounded rectangle with corners of [radius] dp and fills it with [color],
 * as for the small badge in front of a decorator name.
 */
fun clipBackground(radius: Float, modifier: Modifier, color: Color): Modifier =
    modifier.clip(RoundedCornerShape(radius.dp)).background(color)
