/*
 * Fills a LazyList with one ReplyItem per entry in replyListState.items, then calls
 * refreshController.addHeader on the same scope. Mode 0 also gives each ReplyItem the loader, and
 * every other mode value does not.
 */
package app.publish

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

class RepliesLazyListBuilder(
    val replyListState: PagedLoader,
    val refreshController: ScrollTopController,
    val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                scope.items(replyListState.items) { item ->
                    ReplyItem(item, replyListState)
                }
                // Both branches call this after the items, so whatever it adds comes after the
                // replies in this scope.
                refreshController.addHeader(scope)
            }
            else -> {
                scope.items(replyListState.items) { item ->
                    ReplyItem(item)
                }
                refreshController.addHeader(scope)
            }
        }
    }
}
