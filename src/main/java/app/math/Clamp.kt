package app.math

import androidx.compose.ui.unit.Dp
import bounds.IntBounds

/** A value kept inside a closed range (min must not be greater than max). */
object Clamp {
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
    fun clamp(value: Dp, min: Dp, max: Dp): Dp = value.coerceIn(min, max)
    fun clamp(value: Int, range: IntBounds): Int = value.coerceIn(range.first, range.last)
}
