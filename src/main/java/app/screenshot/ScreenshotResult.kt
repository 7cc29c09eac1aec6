/*
 * Pairs a possibly null bitmap with an integer rectangle; toString prints both.
 */
package app.screenshot

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntRect

data class ScreenshotResult(
    val bitmap: Bitmap?,
    val rect: IntRect
) {
    override fun toString(): String = "ScreenShotResult(bitmap=$bitmap, rect=$rect)"
}
