/*
 * Keeps a weakly referenced ClickerService and a completion signal. runAutoClick marks the service
 * suspended, waits until the signal is completed, then briefly polls for the active window's root
 * node.
 */
package app.clicker.ui

import com.evdanix.app.zalnebex.services.ClickerService
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.CompletableDeferred

/**
 * 等待无障碍服务的活动窗口就绪，最多轮询 30 次（每次 100ms）。
 */
object ServiceWaiter {

    var serviceRef: WeakReference<ClickerService>? = null
    var currentJob: CompletableDeferred<Unit>? = null

    /**
     * 服务未绑定时直接返回。否则先结束仍在进行的上一次等待，再创建新的信号、
     * 设置挂起状态并等待该信号完成，随后等待活动窗口根节点出现。
     */
    suspend fun runAutoClick() {
        val svc = serviceRef?.get() ?: return
        val previous = currentJob
        // A new call releases the wait of an earlier caller before it replaces the signal.
        if (previous != null && previous.isActive) { previous.complete(Unit) }
        currentJob = CompletableDeferred()
        svc.statusRepo.setSuspended(true)

        currentJob?.await()
        var time = 30
        // Stops as soon as a root node exists; otherwise it makes at most 30 checks, about 3
        // seconds in total.
        while (svc.rootInActiveWindow == null && time-- > 0) {
            delay(100L)
        }
    }
}
