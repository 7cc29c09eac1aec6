// Stand-in for the native vision library's template matching (OpenCV), which is not served: the
// templates' pixels are compared with the frame's over the search region, in Kotlin.
package com.evdanix.lib.vision

import android.graphics.Bitmap
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

/** Where template number [index] matched, with its score (0-100) and box in screen pixels. */
data class MatchResult(val index: Int, val score: Int, val x: Int, val y: Int, val width: Int, val height: Int)

class ImageMatch {
    /**
     * The best match of any of [images] in the region of [size] centred on [center], when its score
     * (100 minus the mean channel difference in percent) reaches [threshold]; null otherwise.
     */
    fun findImageWithTolerance(images: List<*>, bitmap: Bitmap, size: IntOffset, center: IntOffset, threshold: Int): MatchResult? {
        val left = (center.x - size.x / 2).coerceIn(0, bitmap.width)
        val top = (center.y - size.y / 2).coerceIn(0, bitmap.height)
        val w = (center.x - size.x / 2 + size.x).coerceIn(left, bitmap.width) - left
        val h = (center.y - size.y / 2 + size.y).coerceIn(top, bitmap.height) - top
        if (w == 0 || h == 0) return null
        val frame = IntArray(w * h).also { bitmap.getPixels(it, 0, w, left, top, w, h) }
        var best: MatchResult? = null
        images.forEachIndexed { index, image ->
            val t = image as Bitmap
            val tw = t.width
            val th = t.height
            if (tw > w || th > h) return@forEachIndexed
            val tp = IntArray(tw * th).also { t.getPixels(it, 0, tw, 0, 0, tw, th) }
            // A coarse pass over every position on a grid of at most 8 x 8 template pixels, then every pixel
            // around the best few positions.
            val sx = maxOf(1, tw / 8)
            val sy = maxOf(1, th / 8)
            val topD = LongArray(16) { Long.MAX_VALUE }
            val topP = IntArray(16) { -1 }
            for (y in 0..h - th) for (x in 0..w - tw) {
                val d = diff(frame, w, tp, tw, th, x, y, sx, sy)
                val worst = topD.indices.maxBy { topD[it] }
                if (d < topD[worst]) { topD[worst] = d; topP[worst] = y * w + x }
            }
            for (pos in topP.filter { it >= 0 }) {
                val x0 = pos % w
                val y0 = pos / w
                for (y in maxOf(0, y0 - sy)..minOf(h - th, y0 + sy)) for (x in maxOf(0, x0 - sx)..minOf(w - tw, x0 + sx)) {
                    val score = 100 - diff(frame, w, tp, tw, th, x, y, 1, 1) * 100 / (255 * 3 * tw * th)
                    if (best == null || score > best!!.score) best = MatchResult(index, score.toInt(), left + x, top + y, tw, th)
                }
            }
        }
        return best?.takeIf { it.score >= threshold }
    }

    /** The summed channel differences of the template's sampled pixels placed at [x], [y] of the frame. */
    private fun diff(frame: IntArray, w: Int, tp: IntArray, tw: Int, th: Int, x: Int, y: Int, sx: Int, sy: Int): Long {
        var sum = 0L
        var ty = 0
        while (ty < th) {
            var tx = 0
            val row = (y + ty) * w + x
            while (tx < tw) {
                val a = frame[row + tx]
                val b = tp[ty * tw + tx]
                sum += abs((a shr 16 and 0xFF) - (b shr 16 and 0xFF)) + abs((a shr 8 and 0xFF) - (b shr 8 and 0xFF)) + abs((a and 0xFF) - (b and 0xFF))
                tx += sx
            }
            ty += sy
        }
        return sum
    }
}
