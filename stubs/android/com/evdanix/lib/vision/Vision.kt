// Stand-in for the native vision library (com.evdanix.lib.vision: OpenCV + PaddleOCR), which is not
// served: there is no native code to bind (hasNative is false: OcrManager loads no .so files), text is
// read by Tesseract (Ocr), templates and colours are compared on the frame's pixels in Kotlin.
package com.evdanix.lib.vision

/** Entry point of the vision library: OCR, colour detection and image matching. */
class Vision(val debug: Boolean) {
    val ocr = Ocr()
    val colorDetect: ColorDetect? = ColorDetect()
    val imageMatch: ImageMatch? = ImageMatch()

    /** Whether the library has native parts (.so files) to load; the stand-in has none. */
    val hasNative = false

    /** Binds the native part once its libraries are loaded; the stand-in has none. */
    fun loadNative() {}
}
