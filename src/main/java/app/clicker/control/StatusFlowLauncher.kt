/*
 * Runs one long-lived flow collection for a controller, chosen by mode. Mode 0 opens or closes the
 * record panel, mode 1 toggles the controller's window flag while recording, and any other mode
 * hands controller state to a CoroutineTask. run suspends for as long as the collection runs.
 */
package app.clicker.control

import android.view.WindowManager
import app.publish.CoroutineTask
import com.evdanix.app.zalnebex.data.model.RecordStatus
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.collectLatest

internal class StatusFlowLauncher(private val service: ClickerService, private val owner: ServiceController, private val mode: Int) {

    suspend fun run() {
        when (mode) {
            // collectLatest cancels a block that is still running once a newer state arrives.
            0 -> service.statusRepo.serviceUiFlow.collectLatest { state: ServiceUIStatus ->
                if (state.isRecordOpen) {
                    owner.openRecordPanel()
                } else {
                    owner.closeRecordPanel()
                }
            }

            1 -> service.statusRepo.recordFlow.collectLatest { state: RecordStatus ->
                val isRecording = state.isRecording
                val params: WindowManager.LayoutParams = owner.layoutParams
                // OR sets only the flag's bits and AND with the inverse clears only them, so other
                // flags are kept. For example, flags 0x8 with flag 0x10 becomes 0x18, then goes
                // back to 0x8.
                params.flags = if (isRecording) {
                    params.flags or owner.flag
                } else {
                    params.flags and owner.flag.inv()
                }
                owner.updateLayout()
            }

            else -> service.localSettings.controllerState.collectLatest(
                CoroutineTask(
                    8, null, service,
                    service.localSettings,
                    owner
                )
            )
        }
    }
}
