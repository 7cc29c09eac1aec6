/*
 * Bridges the accessibility screenshot callback to a suspended coroutine: failure resumes it with
 * null, success with a software bitmap copy.
 */
package app.screenshot

import android.accessibilityservice.AccessibilityService
import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ScreenshotCallback(
    private val continuation: Continuation<Bitmap?>
) : AccessibilityService.TakeScreenshotCallback {

    override fun onFailure(errorCode: Int) {
        continuation.resume(null)
    }

    override fun onSuccess(screenshot: AccessibilityService.ScreenshotResult) {
        val hardwareBuffer = screenshot.getHardwareBuffer()
        val wrappedBitmap = android.graphics.Bitmap.wrapHardwareBuffer(hardwareBuffer, screenshot.getColorSpace())
        // Copied before the buffer is closed, because the wrapped bitmap is backed by it; null if
        // wrapping failed.
        val bitmap = wrappedBitmap?.copy(android.graphics.Bitmap.Config.ARGB_8888, false)
        hardwareBuffer.close()

        continuation.resume(bitmap)
    }

}
