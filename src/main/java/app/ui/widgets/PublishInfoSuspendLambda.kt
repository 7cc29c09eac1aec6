/*
 * Calls the given suspend submit function with the copy flag and the publish info, returning when
 * it finishes.
 */
package app.ui.widgets

import com.evdanix.app.zalnebex.data.model.PublishInfo

suspend fun publishInfoSuspendLambda(
    getSubmitData: suspend (
        isCopy: Boolean,
        publishInfo: PublishInfo
    ) -> Unit,
    isCopy: Boolean,
    publishInfo: PublishInfo
) {
    getSubmitData(isCopy, publishInfo)
}
