package ui.controller

import app.actions.SuspendTask
import app.publish.CoroutineTask
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.collectLatest

class ServiceJob(
    private val kind: Int,
    private val service: ClickerService,
    private val params: OverlayView,
) {

    /**
     * Suspends while the chosen flow is being collected; cancelling the caller stops collection.
     */
    suspend operator fun invoke() {

        // kind 0 收集服务界面状态流，其余收集控制器状态流
        if (kind == 0) {

            // collectLatest cancels the handler still running for an older value, so only the
            // newest state is fully handled.
            service.statusRepo.serviceUiFlow.collectLatest(
                SuspendTask(
                    params,
                    null,
                    22
                )
            )

        } else {

            val repo = service.localSettings

            repo.controllerState.collectLatest(
                CoroutineTask(
                    service,
                    repo,
                    params,
                    null,
                    6
                )
            )
        }
    }
}
