package app.publish

import app.publish2.ApiResult
import app.publish2.PublishRepository
import app.util.ParseQueries
import com.parse.ParseCloud
import result.ResultFactory

/**
 * Takes a publish offline with the reason typed into OfflineTakedownDialog; like
 * PublishRepository.offlinePublish(publishId) but the reason goes to the cloud function too.
 */
suspend fun PublishRepository.offlinePublish(publishId: String, reason: String): ApiResult<*> {
    val task = ParseCloud.callFunctionInBackground<Any>(
        "offlinePublish",
        mapOf("publishId" to publishId, "reason" to reason)
    )
    val x = ParseQueries.toResult(ParseQueries.await(task))
    if (!x.success) return ResultFactory.failure(x)
    notifyCaches(publishId) { pub -> pub.copy(detail = pub.detail?.copy(state = -3)) }
    getMineCache().reset()
    return x
}

/**
 * Sends CheckPublishDialog's review of publish detailId: result 1 passes it, any other value fails
 * it with reason. The publish caches are reset so the new state is fetched again.
 */
suspend fun PublishRepository.serviceCheckDo(detailId: String, result: Int, reason: String): ApiResult<*> =
    reviewPublish(detailId, result, reason)
