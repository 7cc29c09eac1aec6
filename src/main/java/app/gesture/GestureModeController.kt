/*
 * Runs one gesture recording through a weakly held service and a shared CompletableDeferred:
 * recordGestures hides the overlay, flags gesture mode open, suspends until the touch recorder
 * completes recordJob, then clears the flag and restores the overlay.
 */
package app.gesture

import app.util.GestureItem
import com.evdanix.app.zalnebex.services.ClickerService
import java.lang.ref.WeakReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.update

object GestureModeController {
    var serviceRef: WeakReference<ClickerService>? = null
    var recordJob: CompletableDeferred<List<GestureItem>>? =null

    fun setGestureOpen(isOpen: Boolean) {
        serviceRef?.get()?.let{ controller ->
            controller.getStatusRepo().mutableStatus.update { it.copy(isGestureOpen = isOpen) }
        }
    }
    /**
     * 开始记录手势，使用服务单例与浮窗协作
     * @return 手势条目列表；若已开启手势模式则返回空列表
     */
    suspend fun recordGestures(): List<GestureItem> {
        // 若已开启则直接返回空
        if (serviceRef?.get()?.getStatusRepo()?.status?.value?.isGestureOpen == true) return emptyList()

        // Created before the flag opens so the recorder always has a deferred to complete; a live
        // service is required from here on because of the !! calls.
        recordJob = CompletableDeferred()
        // 隐藏浮窗
        serviceRef?.get()!!.getUi().overlay.setVisibleSuspend(false)
        setGestureOpen(true)
        val resultList = recordJob!!.await()
        setGestureOpen(false)
        serviceRef?.get()!!.getUi().overlay.setVisibleSuspend(true)

        return resultList
    }
}
