// Stand-in for the native vision library's template matching (OpenCV), which is not served: no
// image is ever found.
package com.evdanix.lib.vision

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntOffset

/** Where template number [index] matched, with its score (0-100) and box in screen pixels. */
data class MatchResult(val index: Int, val score: Int, val x: Int, val y: Int, val width: Int, val height: Int)

class ImageMatch {
    /** The best match of any of [images] in the region of [size] centred on [center]; none here. */
    fun findImageWithTolerance(images: List<*>, bitmap: Bitmap, size: IntOffset, center: IntOffset, threshold: Int): MatchResult? =
        null
}
