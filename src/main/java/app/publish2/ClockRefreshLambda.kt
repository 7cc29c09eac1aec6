/*
 * Runs one suspending job over the profit repository, chosen by variant: 0 collects a mapped
 * user-info flow into a SuspendTask, 1 resets the recent-profits cache, and any other value resets
 * that cache on each emission of a mapped profit state.
 */
package app.publish2

import app.actions.SuspendTask
import app.flow.mapping.MappingFlow
import kotlinx.coroutines.flow.collectLatest

class ClockRefreshLambda(
    private val repository: ProfitRepository,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> MappingFlow(repository.userInfoRepo.userInfoFlow, 6).collectLatest(
                SuspendTask(repository, null, 17)
            )

            1 -> repository.recentProfitsCache.reset()
            else -> MappingFlow(repository.profitState, 7).collectLatest {
                // collectLatest cancels a reset still running when a new profit state arrives.
                ClockRefreshLambda(repository, 1).invoke()
            }
        }
    }
}
