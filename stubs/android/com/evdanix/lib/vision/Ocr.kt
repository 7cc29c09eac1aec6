// Stand-in for the native vision library's OCR (PaddleOCR), which is not served: the region is read
// by Debian's Tesseract (`tesseract-ocr`, `tesseract-ocr-chi-sim`), run as a process; its TSV output
// gives the lines, their scores and boxes. Without Tesseract nothing is recognised.
package com.evdanix.lib.vision

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import java.io.File
import kotlin.math.abs

/** One recognised line of text: its text, score (0-100) and bounding box in screen pixels. */
data class OcrResult(val text: String, val score: Int, val x: Int, val y: Int, val width: Int, val height: Int)

class Ocr {
    /** Loads the detection and recognition models and the label file, with this many threads. */
    fun init(detModelPath: String, recModelPath: String, labelsPath: String, threads: Int) {}

    /** Text lines in the region of [size] centred on [center]. */
    fun recognize(bitmap: Bitmap, size: IntOffset, center: IntOffset): List<OcrResult> = read(bitmap, size, center, null, 0)

    /** As above, reading only text drawn in one of [colors] (within [tolerance], 0-100 as in ColorDetect). */
    fun recognize(bitmap: Bitmap, size: IntOffset, center: IntOffset, colors: List<Color>, tolerance: Int): List<OcrResult> =
        read(bitmap, size, center, colors.takeIf { it.isNotEmpty() }?.map { it.toArgb() }?.toIntArray(), tolerance)

    private fun read(bitmap: Bitmap, size: IntOffset, center: IntOffset, colors: IntArray?, tolerance: Int): List<OcrResult> {
        val left = (center.x - size.x / 2).coerceIn(0, bitmap.width)
        val top = (center.y - size.y / 2).coerceIn(0, bitmap.height)
        val w = (center.x - size.x / 2 + size.x).coerceIn(left, bitmap.width) - left
        val h = (center.y - size.y / 2 + size.y).coerceIn(top, bitmap.height) - top
        if (w == 0 || h == 0) return emptyList()
        val region = Bitmap.createBitmap(bitmap, left, top, w, h).copy(Bitmap.Config.ARGB_8888, true)
        if (colors != null) {
            // Pixels of the given colours become black on white, so only that text is read.
            val px = IntArray(w * h).also { region.getPixels(it, 0, w, 0, 0, w, h) }
            val allowed = 255 * (100 - tolerance.coerceIn(0, 100)) / 100
            for (i in px.indices) px[i] = if (colors.any { c -> (0..16 step 8).all { s -> abs((c shr s and 0xFF) - (px[i] shr s and 0xFF)) <= allowed } })
                0xFF000000.toInt() else -1
            region.setPixels(px, 0, w, 0, 0, w, h)
        }
        val png = File.createTempFile("ocr", ".png")
        try {
            png.outputStream().use { region.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = try {
                ProcessBuilder("tesseract", png.path, "stdout", "-l", "chi_sim+eng", "--psm", "6", "tsv").redirectError(ProcessBuilder.Redirect.DISCARD).start()
            } catch (e: java.io.IOException) {
                return emptyList()
            }
            val rows = process.inputStream.bufferedReader().readLines().drop(1).map { it.split('\t') }
                .filter { it.size >= 12 && it[0] == "5" && it[11].isNotBlank() }
            process.waitFor()
            // Words of one line (block, paragraph, line) make one result, split where a gap is wider than the line
            // is high; Chinese characters join without spaces.
            return rows.groupBy { Triple(it[2], it[3], it[4]) }.values.flatMap { line ->
                val runs = ArrayList<ArrayList<List<String>>>()
                val height = line.maxOf { it[9].toInt() }
                line.forEach { w ->
                    val last = runs.lastOrNull()?.last()
                    if (last == null || w[6].toInt() - (last[6].toInt() + last[8].toInt()) > height) runs.add(arrayListOf(w)) else runs.last().add(w)
                }
                runs
            }.map { words ->
                val x0 = words.minOf { it[6].toInt() }
                val y0 = words.minOf { it[7].toInt() }
                val x1 = words.maxOf { it[6].toInt() + it[8].toInt() }
                val y1 = words.maxOf { it[7].toInt() + it[9].toInt() }
                val text = words.joinToString(" ") { it[11] }.replace(Regex("(?<=[\\u4e00-\\u9fa5]) (?=[\\u4e00-\\u9fa5])"), "")
                OcrResult(text, words.map { it[10].toFloat() }.average().toInt().coerceIn(0, 100), left + x0, top + y0, x1 - x0, y1 - y0)
            }
        } finally {
            png.delete()
        }
    }
}
