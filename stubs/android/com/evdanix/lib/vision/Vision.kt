// Stand-in for the native vision library (com.evdanix.lib.vision: OpenCV + PaddleOCR), which is not
// served: there is no native code to bind, text and image recognition find nothing, and the colour
// checks compare pixels in Kotlin.
package com.evdanix.lib.vision

/** Entry point of the vision library: OCR, colour detection and image matching. */
class Vision(val debug: Boolean) {
    val ocr = Ocr()
    val colorDetect: ColorDetect? = ColorDetect()
    val imageMatch: ImageMatch? = ImageMatch()

    /** Binds the native part once its libraries are loaded; the stand-in has none. */
    fun loadNative() {}
}
