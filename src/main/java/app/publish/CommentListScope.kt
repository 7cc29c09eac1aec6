/*
 * Builds the rows of a lazy comment list, with one row for each comment currently held by the
 * PagedLoader. Each row is drawn by CommentListItemContent and receives the shared users, the
 * reply and delete callbacks, the keyboard and focus handles, and the reply-target state. After
 * the rows, listSection.addHeader is called on the same scope. As a function object, this class
 * can be passed wherever a LazyListScope builder lambda is expected.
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
 * Fills a comment list with the loaded items, then lets [listSection] add its part.
 */
class CommentListScope(
    val viewModel: PagedLoader,
    val listSection: ScrollTopController,
    val currentUser: UserInfo,
    val author: UserInfo,
    val comment: PublishComment,
    val onReply: (PublishComment) -> Unit,
    val onDelete: (PublishComment) -> Unit,
    val keyboardController: SoftwareKeyboardController?,
    val focusRequester: FocusRequester,
    val replyTarget: MutableState<PublishComment?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope): Unit = with(lazyListScope) {
        val comments = viewModel.items
        // No key is given, so rows are identified by position, and ListItemGetter(comments, 2)
        // fills the content-type slot. getOrNull turns an index past the list's current end into a
        // null receiver instead of throwing. The whole list is also passed as replyMap.
        items(comments.size, null, ListItemGetter(comments, 2)) { index ->
            comments.getOrNull(index).CommentListItemContent(
                replyMap = comments,
                currentUser = currentUser,
                author = author,
                comment = comment,
                onReply = onReply,
                onDelete = onDelete,
                keyboardController = keyboardController,
                focusRequester = focusRequester,
                replyTarget = replyTarget
            )
        }
        // Because addHeader is called after items, whatever it emits is placed after the comment
        // rows in the list.
        listSection.addHeader(lazyListScope)
    }
}
