package app.editor.edit

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntRect
import app.screenshot.ScreenshotManager
import kotlinx.coroutines.launch

/**
 * The two ways of picking a color: tab 0 the color wheel, tab 1 a point of a screenshot (the user
 * crops it first; a cancelled capture stays on the wheel).
 */
@Composable
fun SelectColor.SelectColorTabs() {
    val scope = rememberCoroutineScope()
    Tab(selected = bitmap == null, onClick = { bitmap = null }, text = { Text("调色盘") })
    Tab(selected = bitmap != null, onClick = {
        scope.launch {
            val result = ScreenshotManager.takeScreenshot()
            bitmap = result?.bitmap?.asImageBitmap()
            imageRect.value = result?.rect ?: IntRect.Zero
        }
    }, text = { Text("截图取色") })
}

/** The confirm button: same as the dialog's confirm (the picked colors go back to the caller). */
fun SelectColor.onConfirm() = onLoad()
