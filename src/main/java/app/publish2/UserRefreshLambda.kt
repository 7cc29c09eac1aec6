/*
 * Chooses by variant which flow to collect with collectLatest: 0 feeds TaskUtils.busyState into a
 * TaskActionsLambda, and any other value feeds a mapped user flow into an AdCoroutine.
 */
package app.publish2

import app.ads.AdCoroutine
import app.actions.TaskActionsLambda
import app.flow.mapping.MappingFlow
import kotlinx.coroutines.flow.collectLatest

class UserRefreshLambda(
    private val userRepo: UserRepository,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> TaskUtils.busyState.collectLatest(
                TaskActionsLambda(userRepo, null, 3)
            )

            else -> MappingFlow(userRepo.userFlow, 11).collectLatest(
                AdCoroutine(2, 1, null)
            )
        }
    }
}
