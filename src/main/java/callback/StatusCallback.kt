package callback

import app.publish2.AppStateHolder
import android.telephony.TelephonyManager

/**
 * What ClickerService's interrupt sources run: the volume key receiver stops the running script; a call that rings
 * or is answered pauses it, and the phone going idle again resumes a script that the call paused.
 */
class StatusCallback(private val statusRepo: AppStateHolder) : () -> Unit, (Int) -> Unit {
    private var pausedByCall = false

    override fun invoke() {
        statusRepo.setScriptRunning(false)
    }

    override fun invoke(callState: Int) {
        val script = statusRepo.scriptFlow.value
        if (callState != TelephonyManager.CALL_STATE_IDLE) {
            if (script.isScriptRunning && !script.isScriptPaused) {
                pausedByCall = true
                statusRepo.setSuspended(true)
            }
        } else if (pausedByCall) {
            pausedByCall = false
            statusRepo.setSuspended(false)
        }
    }
}
