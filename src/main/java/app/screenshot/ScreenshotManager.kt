/*
 * Coordinates one screenshot session on the clicker service: it checks preconditions, marks the UI
 * status as open, hides the overlay and waits on captureJob for the result. The service is held
 * weakly, so every entry point returns null or does nothing once it is gone. After the wait ends,
 * by completion or cancellation, the overlay is shown again and the open flag cleared.
 */
package app.screenshot

import android.os.Build
import com.evdanix.app.zalnebex.services.ClickerService
import com.evdanix.app.zalnebex.services.RecordServiceAccess
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import ui.controller.OverlayView
import java.lang.ref.WeakReference

object ScreenshotManager {

    /**
     * When null or its referent is collected, takeScreenshot returns null and setScreenshotOpen
     * does nothing.
     */
    var serviceRef: WeakReference<ClickerService>? = null

    /**
     * Replaced on each session; whoever completes it decides the result, including null.
     */
    var captureJob: CompletableDeferred<ScreenshotResult?>? = null

    fun setScreenshotOpen(open: Boolean) {
        serviceRef?.get()?.let { service ->
            service.statusRepo.uiStatusFlow.update { it.copy(isScreenshotOpen = open) }
        }
    }

    suspend fun takeScreenshot(): ScreenshotResult? {
        val service = serviceRef?.get() ?: return null

        // 提前检测：Android R 以下需要录屏服务，如果未开启则不允许截图
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val recordService = RecordServiceAccess.getInstance()
            if (recordService == null) {
                service.dialogRepo.showDialog(
                    title = "温馨提示",
                    message = "当前录屏权限未开启，无法截图，请前往开启",
                    confirmText = "立即开启",
                    dismissText = null,
                    onConfirm = { service.openPermissionSettingsPage() }
                )
                return null  // 直接返回，不挂起
            }
        }

        val screenshotOpen = serviceRef?.get()?.statusRepo?.uiStatus?.value?.isScreenshotOpen ?: false
        // A second call while a session is open returns null rather than replacing captureJob.
        if (screenshotOpen) return null // 已在截图中

        captureJob = CompletableDeferred()

        setScreenshotOpen(true)

        val overlay = service.ui.overlay as OverlayView

        // 截图期间隐藏悬浮窗
        overlay.setVisibleSuspend(false)

        // Suspends until another caller completes captureJob. Until then, the overlay stays hidden
        // and isScreenshotOpen stays true; both are restored also when this caller is cancelled.
        val result = try {
            captureJob!!.await()
        } finally {
            // 恢复悬浮窗可见性
            withContext(NonCancellable) { (service.ui.overlay as OverlayView).setVisibleSuspend(true) }
            setScreenshotOpen(false)
        }
        return result
    }

}
