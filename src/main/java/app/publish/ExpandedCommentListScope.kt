/*
 * Builds the rows of a lazy reply list, with one row for each item currently held by the
 * PagedLoader. Each row is drawn by CommentReplyItemContent with the shared users and the like,
 * reply and delete callbacks. Each row also receives its own index and the shared input, keyboard,
 * focus and expanded state. After the rows, listSection.addHeader is called on the same scope, and
 * the class can stand in for a LazyListScope builder lambda.
 */
package app.publish

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import app.ui.compose.ListItemGetter
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Fills a reply list with the loaded items, then lets [listSection] add its part.
 */
class ExpandedCommentListScope(
    val viewModel: PagedLoader,
    val listSection: ScrollTopController,
    val currentUser: UserInfo,
    val author: UserInfo,
    val onLike: (PublishComment) -> Unit,
    val onReply: (PublishComment) -> Unit,
    val onDelete: (PublishComment) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
    val focusRequester: FocusRequester,
    val inputText: MutableState<PublishComment?>,
    val expanded: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope): Unit = with(lazyListScope) {
        val items = viewModel.items
        // Rows are keyed by position because no key is given, and ListItemGetter(items, 3) fills
        // the content-type slot with a different tag than the comment list's 2. getOrNull yields a
        // null receiver for an index past the list's current end instead of throwing.
        items(items.size, null, ListItemGetter(items, 3)) { index ->
            items.getOrNull(index).CommentReplyItemContent(
                currentUser = currentUser,
                author = author,
                onLike = onLike,
                onReply = onReply,
                onDelete = onDelete,
                index = index,
                inputText = inputText,
                keyboardController = keyboardController,
                focusRequester = focusRequester,
                expanded = expanded
            )
        }
        // Called after the rows, so whatever addHeader emits follows the reply rows rather than
        // preceding them.
        listSection.addHeader(lazyListScope)
    }
}
