/*
 * Dispatches a paged fetch by slotId: 0 and 1 load comments or cloud comments from a
 * PublishCommentRepository holder, and any other value queries user publishes from a
 * PublishRepository holder.
 */
package app.publish2

class DetailSlot(private val slotId: Int, private val holder: Any?, private val publishId: String) {
    suspend operator fun invoke(page: Int, pageSize: Int): Any? {
        return when (slotId) {
            0 -> (holder as PublishCommentRepository).fetchComments(publishId, page, pageSize)
            1 -> (holder as PublishCommentRepository).fetchCloudComments(publishId, page, pageSize)
            else -> (holder as PublishRepository).queryUserPublishes(publishId, page, pageSize)
        }
    }
}
