// Stand-in for the native vision library's colour detection, which is not served: the same checks
// done on the bitmap's pixels in Kotlin.
package com.evdanix.lib.vision

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

/** The screen colour that matched (ARGB) and where it was found. */
data class ColorResult(val color: Int, val x: Int, val y: Int)

class ColorDetect {
    /**
     * The first pixel, row by row, in the region of size [y] centred on [regionX] whose colour
     * matches one of [colors]; null when none does.
     */
    fun findColorsWithTolerance(bitmap: Bitmap, colors: IntArray, tolerance: Int, regionX: IntOffset, y: IntOffset): ColorResult? {
        val left = (regionX.x - y.x / 2).coerceIn(0, bitmap.width)
        val top = (regionX.y - y.y / 2).coerceIn(0, bitmap.height)
        val right = (regionX.x - y.x / 2 + y.x).coerceIn(left, bitmap.width)
        val bottom = (regionX.y - y.y / 2 + y.y).coerceIn(top, bitmap.height)
        val width = right - left
        if (width == 0 || bottom == top) return null
        val row = IntArray(width)
        for (py in top until bottom) {
            bitmap.getPixels(row, 0, width, left, py, width, 1)
            for (i in 0 until width) {
                if (checkColorsWithTolerance(colors, row[i], tolerance) != null) return ColorResult(row[i], left + i, py)
            }
        }
        return null
    }

    /**
     * [screenColor] when it matches one of [colors]: [tolerance] is the precision 0-100, so 100
     * asks for the exact colour and lower values allow each channel to differ by (100 - tolerance)%.
     */
    fun checkColorsWithTolerance(colors: IntArray, screenColor: Int, tolerance: Int): ColorResult? {
        val allowed = 255 * (100 - tolerance.coerceIn(0, 100)) / 100
        val match = colors.any { color ->
            (0..16 step 8).all { shift -> abs((color shr shift and 0xFF) - (screenColor shr shift and 0xFF)) <= allowed }
        }
        return if (match) ColorResult(screenColor, 0, 0) else null
    }
}
