/*
 * Implements several suspend functions in one class, chosen by kind. Kinds 0, 2, 6 and 11 collect
 * a status flow of the ClickerService held in first. Kind 0 passes each value to a task built
 * around a ServicePanel. Kinds 2, 6 and 11 pass each value to a second ServiceCoroutine of kind 1,
 * 5 or 10, which shows or hides the FloatingWindow held in second. Kind 12 ignores its argument,
 * captures and crops a screenshot, and completes ScreenshotManager.captureJob with the outcome.
 */
package app.clicker.ui

import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect
import app.actions.SuspendTask
import app.overlay.FloatingWindow
import app.record.RecordPanel
import app.screenshot.CropTask
import app.screenshot.ScreenshotManager
import app.screenshot.ScreenshotResult
import app.screenshot.ScreenshotViewModel
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.data.model.ShortCut
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * 按 [kind] 分派的挂起任务；[first]、[second] 为各任务所需的对象，
 * 调用参数视任务而定（协程作用域、收到的状态值或收集器）。
 */
@Suppress("UNCHECKED_CAST")
class ServiceCoroutine(
    private val first: Any?,
    private val second: Any?,
    val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * Leaves first null, which suits the handler kinds 1, 5, 10 and 12, since they read only
     * second and the invoke argument.
     */
    constructor(second: Any?, kind: Int) : this(null, second, kind)

    override suspend fun invoke(arg: Any?) {
        when (kind) {
            // collectLatest cancels a handler call that is still running when a newer status
            // arrives, so only the latest value is applied to completion; this call suspends for
            // as long as the flow is collected.
            0 -> (first as ClickerService).statusRepo.uiStatus
                .collectLatest(SuspendTask(second as ServicePanel, null, 29) as suspend (ServiceUIStatus) -> Unit)
            // 手势开关决定悬浮窗显示或隐藏
            1 -> {
                val window = second as FloatingWindow
                val status = arg as ServiceUIStatus
                if (status.isGestureOpen) window.show() else window.hide()
            }
            2 -> (first as ClickerService).statusRepo.uiStatus
                .collectLatest(ServiceCoroutine(second as FloatingWindow, 1))
            /* Left out: R8-merged kotlinx.coroutines flow internals (kinds 3, 4, 7, 8, 9); nobody calls them.
            3 -> (second as c0.l).collect(a5.o(arg as vd.u, 4))
            4 -> (second as xd.u).collect(wd.s(2, kotlin.jvm.internal.b0_2(), arg as wd.i))
            */
            // 录制面板的显示状态，随后同步录制中标记
            5 -> {
                val window = second as FloatingWindow
                val recordStatus = arg as RecordStatus
                if (recordStatus.recordMoreOpen) window.show() else window.hide()
                (window.content() as RecordPanel).setRecording(recordStatus.isRecording, false)
            }
            6 -> (first as ClickerService).statusRepo.recordStatus
                .collectLatest(ServiceCoroutine(second as FloatingWindow, 5))
            /* Left out: see kinds 3 and 4.
            7 -> (second as xd.e).c(arg as vd.u)
            8 -> (second as wd.c).h(arg as wd.i)
            9 -> (second as wd.i).emit(arg)
            */
            // 截图开关决定悬浮窗显示或隐藏
            10 -> {
                val window = second as FloatingWindow
                val status = arg as ServiceUIStatus
                if (status.isScreenshotOpen) window.show() else window.hide()
            }
            11 -> (first as ClickerService).statusRepo.uiStatus
                .collectLatest(ServiceCoroutine(second as FloatingWindow, 10))
            // 截屏并按选区裁剪，失败时弹出提示；结果交给等待中的请求
            12 -> {
                val viewModel = second as ScreenshotViewModel
                var result: ScreenshotResult? = null
                val bitmap = viewModel.loadScreenshot()
                if (bitmap != null) {
                    // Example: a selection that rounds to (-10, 20, 500, 300) on a 400×800 bitmap
                    // intersects to (0, 20, 400, 300), which is 400×280. A selection wholly
                    // outside the bitmap yields a zero or negative width or height, which the next
                    // check rejects.
                    val rect = (viewModel.selection.value as Rect).roundToIntRect()
                        .intersect(IntRect(0, 0, bitmap.width, bitmap.height))
                    if (rect.width > 0 && rect.height > 0) {
                        // The crop runs on Dispatchers.Default rather than on the caller's
                        // dispatcher.
                        val cropped = withContext(
                            Dispatchers.Default,
                            CropTask(bitmap, rect, null) as suspend CoroutineScope.() -> Bitmap
                        )
                        result = ScreenshotResult(cropped, rect)
                    }
                }
                // result stays null when the screenshot could not be loaded or the clamped area is
                // empty; the dialog appears only while the service reference is still alive.
                if (result == null) {
                    ScreenshotManager.serviceRef?.get()?.dialogRepo?.showDialog(
                        "\u6e29\u99a8\u63d0\u793a",
                        "\u622a\u56fe\u5931\u8d25\uff1a\u8bf7\u68c0\u67e5\u5f55\u5c4f\u6743\u9650", cancel = null
                    )
                }
                // complete is also called with null, so whoever awaits captureJob receives a value
                // in both outcomes.
                ScreenshotManager.captureJob?.complete(result)
            }
            /* Left out: R8-merged shortcut save; nobody calls this kind.
            else -> ((first as ViewModelHolder).viewModel as ShortcutViewModel)
                .saveShortcut(second as ShortCut)
            */
        }
    }
}
