/*
 * Takes a screenshot and stores it in the view model as an ImageBitmap and rect, or null and
 * IntRect.Zero if capture fails.
 */
package app.editor.edit

import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntRect
import app.screenshot.ScreenshotManager

class BitmapLoadContinuation(
    private val viewModel: SelectColor,
) {
    suspend operator fun invoke() {
        val result = ScreenshotManager.instance.takeScreenshot()
        viewModel.bitmap.value = result?.bitmap?.asImageBitmap()
        // A result whose rect is missing also gets IntRect.Zero.
        viewModel.imageRect.value = if (result == null || result.rect == null) IntRect.Zero else result.rect
    }
}
