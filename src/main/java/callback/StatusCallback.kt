package callback

import app.publish2.AppStateHolder

/**
 * What ClickerService's interrupt sources (the volume key receiver, an incoming or answered call)
 * run: the running script is stopped.
 */
class StatusCallback(private val statusRepo: AppStateHolder) : () -> Unit {
    override fun invoke() {
        statusRepo.setScriptRunning(false)
    }
}
