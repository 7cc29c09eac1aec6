/*
 * Keeps an overlay view in step with a ClickerService's status repository for as long as the
 * chosen flow emits.
 */
package app.editor

import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.collectLatest
import ui.controller.OverlayView

// mode 0 follows the service's active flag, any other mode its script flow
internal suspend fun ServiceJobCoroutine(mode: Int, service: ClickerService, target: OverlayView) {
    when (mode) {
        0 -> service.getStatusRepo().activeFlow.collectLatest {
            if (!it) target.rebindView()
        }

        else -> {
            var previousState: Script? = null

            service.getStatusRepo().scriptFlow.collectLatest {
                // A matching id sends the new script, and a changed id sends the previous one
                // once. For example, emissions A1, A2, B1 send nothing, then A2, then A2.
                if (it.id == previousState?.id) {
                    target.updateStatus(it)
                } else previousState?.let { state ->
                    target.updateStatus(state)
                }

                previousState = it
            }
        }
    }
}
