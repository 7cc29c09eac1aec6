/*
 * Holds brushes and paints that are built once, on first access to the object, and shared by every
 * caller.
 */
package app.callbacks

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.TileMode

object GradientPresets {
    val radialGradient =
        Brush.radialGradient(
            0.0f to Color.White,
            1.0f to Color.White.copy(alpha = 0f),
            tileMode = TileMode.Clamp,
        ) as RadialGradient

    /**
     * The stops run Red, Magenta, Blue, Cyan, Green, Yellow and back to Red in steps of about a
     * sixth of a turn, so hue decreases as the sweep angle grows.
     */
    val sweepGradientBrush =
        Brush.sweepGradient(
            0.000f to Color.Red,
            0.166f to Color.Magenta,
            0.333f to Color.Blue,
            0.499f to Color.Cyan,
            0.666f to Color.Green,
            0.833f to Color.Yellow,
            0.999f to Color.Red,
        )

    /**
     * Both paints are mutable shared instances; a setting changed by one user stays in place for
     * the next.
     */
    val firstPaint =
        Paint().apply {
            isAntiAlias = true
        }

    val secondPaint =
        Paint().apply {
            isAntiAlias = true
        }
}
