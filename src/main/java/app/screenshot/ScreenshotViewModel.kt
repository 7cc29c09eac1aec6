/*
 * Holds the crop selection and fetches the screen image. loadScreenshot tries a recording-service
 * frame first, then the accessibility screenshot API on Android R and later, else returns null.
 * clampRect applies a drag transform to rectState, then bounds width and height to
 * minSize..maxSize, keeping the edge on the alignment's side fixed.
 */
package app.screenshot

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import android.view.Display
import com.evdanix.app.zalnebex.services.RecordServiceAccess
import kotlin.coroutines.suspendCoroutine
import ui.controller.OverlayView

/**
 * 截图页面 ViewModel
 * 管理截图采集和裁剪区域
 */
class ScreenshotViewModel(
    private val application: OverlayView
) : ViewModel() {

    val rectState = mutableStateOf(Rect(0f, 0f, 0f, 0f))
    var minSize = 48f
    var maxSize = 512f

    /** The service's UI state: the screen size the selection is placed in. */
    val repository get() = application.service.statusRepo

    /** Screen density, for the dp sizes of the selection. */
    val density get() = androidx.compose.ui.unit.Density(application.service)

    suspend fun loadScreenshot(): Bitmap? {
        // 优先使用 RecordService 截取
        val recordService = RecordServiceAccess.getInstance()
        if (recordService != null) {
            val result = recordService.awaitNextFrame()
            recordService.cancelPendingFrames()
            return result
        }

        // 回退：Api30+ takeScreenshot
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The coroutine resumes when ScreenshotCallback fires on the service's main executor,
            // with null if capture fails.
            return suspendCoroutine { continuation ->
                application.service.takeScreenshot(
                    Display.DEFAULT_DISPLAY,
                    application.service.mainExecutor,
                    ScreenshotCallback(continuation)
                )
            }
        } else {
            // Api29- 必须先录屏
            null
        }
    }

    /**
     * 调整矩形区域（拖动角点时调用）
     */
    fun clampRect(align: Alignment, transform: (Rect) -> Rect) {
        // The transformed rectangle, not the old one, is clamped, so an overdrawn drag is cut back
        // to the limit rather than ignored.
        val raw = transform(rectState.value)
        var newRect = raw
        val isLeft = align == Alignment.TopStart || align == Alignment.BottomStart
        val isTop = align == Alignment.TopStart || align == Alignment.TopEnd

        // Example with minSize 48: a start alignment with left 100, right 130 keeps left and sets
        // right to 148; otherwise left becomes 82.
        if (newRect.width < minSize) {
            newRect = if (isLeft) newRect.copy(right = newRect.left + minSize)
            else newRect.copy(left = newRect.right - minSize)
        }

        // Example with maxSize 512: an end alignment with left 0, right 600 keeps right and sets
        // left to 88.
        if (newRect.width > maxSize) {
            newRect = if (isLeft) newRect.copy(right = newRect.left + maxSize)
            else newRect.copy(left = newRect.right - maxSize)
        }

        // Height: top alignments keep top fixed, others keep bottom.
        if (newRect.height < minSize) {
            newRect = if (isTop) newRect.copy(bottom = newRect.top + minSize)
            else newRect.copy(top = newRect.bottom - minSize)
        }
        if (newRect.height > maxSize) {
            newRect = if (isTop) newRect.copy(bottom = newRect.top + maxSize)
            else newRect.copy(top = newRect.bottom - maxSize)
        }
        rectState.value = newRect
    }
}
