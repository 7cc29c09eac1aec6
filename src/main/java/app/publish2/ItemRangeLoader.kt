/*
 * Paged loader: mode 5 queries items pending review, and any other mode is passed on as isMine to
 * queryPublishes with the same page and size.
 */
package app.publish2

class ItemRangeLoader(private val mode: Int, private val source: ClearClickAction) :
    suspend (Int, Int) -> ApiResult<*> {
    override suspend operator fun invoke(page: Int, size: Int): ApiResult<*> {
        return if (mode == 5) {
            source.queryPendingReview(page, size)
        } else {
            source.queryPublishes(isMine = mode, page = page, size = size)
        }
    }
}
