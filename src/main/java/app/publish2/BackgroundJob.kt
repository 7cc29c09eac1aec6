package app.publish2

import flows.MappedFlow
import kotlinx.coroutines.flow.collectLatest
import util.runDelayed

class BackgroundJob(
    private val repo: ScriptRepository,
    private val mode: Int,
) {
    suspend fun run() {
        // Mode 0 initialises the folder once. Any other mode reruns mode 0 for each value from the
        // folder flow.
        when (mode) {
            0 -> {
                runDelayed(0L) { repo.initFolder() }
            }
            else -> {
                // Restart the folder initialisation for every new value, cancelling the previous run.
                MappedFlow(repo.currentFolderFlow, 10).collectLatest {
                    BackgroundJob(repo, 0).run()
                }
            }
        }
    }
}
