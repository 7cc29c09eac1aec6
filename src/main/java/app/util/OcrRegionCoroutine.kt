/*
 * Runs OCR on a rectangle of the given size centred on center, rounding each edge: center
 * (100,100) and size 51×30 give Rect(75, 85, 126, 115).
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * 对 bitmap 中以 center 为中心、大小为 size 的区域做文字识别。
 */
fun recognizeRegion(
    bitmap: Bitmap, size: IntSize, center: IntOffset
) = run {
    OcrManager.vision.ocr.process(
        bitmap, Rect(
            (center.x - size.width / 2f).roundToInt(),
            (center.y - size.height / 2f).roundToInt(),
            (center.x + size.width / 2f).roundToInt(),
            (center.y + size.height / 2f).roundToInt()
        )
    )
}
