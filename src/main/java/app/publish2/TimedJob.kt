package app.publish2

import flows.MappedFlow
import kotlinx.coroutines.flow.collectLatest
import util.runDelayed

class TimedJob(
    private val repo: ClockRepo,
    private val mode: Int,
) {
    suspend fun run() {
        // Mode 0 loads the clocks once. Any other mode reruns mode 0 for each new user value.
        when (mode) {
            0 -> {
                runDelayed(0L) { repo.getClocks() }
            }
            else -> {
                // Reload the clocks for every new user value, cancelling the previous run.
                MappedFlow(repo.userRepo.user, 2).collectLatest {
                    TimedJob(repo, 0).run()
                }
            }
        }
    }
}
