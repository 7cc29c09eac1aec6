/*
 * Runs one of two publish actions chosen by caseId: case 0 unfavorites the stored publish info,
 * and any other case fetches the config.
 */
package app.publish

import com.evdanix.app.zalnebex.data.model.PublishInfo

class PublishInfoSubmitLambda(
    private val owner: PublishViewModel3,
    private val caseId: Int
) {
    suspend operator fun invoke() {
        // Case 0 needs PublishInfoStore.publishInfo to be set, or !! throws. The stored info is
        // replaced only when the call succeeds.
        if (caseId == 0) {
            val result = owner.publishRepo.unfavoritePublish(
                PublishInfoStore.publishInfo!!
            )
            if (result.success) {
                PublishInfoStore.publishInfo = result.data as PublishInfo?
            }
        } else {
            owner.configRepo.fetchConfig()
        }
    }
}
