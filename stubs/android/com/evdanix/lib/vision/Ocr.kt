// Stand-in for the native vision library's OCR (PaddleOCR), which is not served: recognition finds
// no text.
package com.evdanix.lib.vision

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset

/** One recognised line of text: its text, score (0-100) and bounding box in screen pixels. */
data class OcrResult(val text: String, val score: Int, val x: Int, val y: Int, val width: Int, val height: Int)

class Ocr {
    /** Loads the detection and recognition models and the label file, with this many threads. */
    fun init(detModelPath: String, recModelPath: String, labelsPath: String, threads: Int) {}

    /** Text lines in the region of [size] centred on [center]; none without the native library. */
    fun recognize(bitmap: Bitmap, size: IntOffset, center: IntOffset): List<OcrResult> = emptyList()

    /** As above, reading only text drawn in one of [colors] (within [tolerance]). */
    fun recognize(bitmap: Bitmap, size: IntOffset, center: IntOffset, colors: List<Color>, tolerance: Int): List<OcrResult> =
        emptyList()
}
