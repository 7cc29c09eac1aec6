package capture

import app.screenshot.ScreenshotManager
import app.screenshot.ScreenshotResult

/** A screenshot of the whole screen, under the name SuspendTask kind 28 uses. */
object ScreenCapture {
    /** Null when the service is gone or the capture fails. */
    suspend fun capture(): ScreenshotResult? = ScreenshotManager.takeScreenshot()
}
