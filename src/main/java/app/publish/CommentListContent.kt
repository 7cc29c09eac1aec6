/*
 * Renders a comment list as a full-size LazyColumn that scrolls with a list state owned by the
 * caller and spaces its rows 4 dp apart. CommentListItems builds the rows from the paged comment
 * loader, the current and reply users, the reply and delete callbacks, and the keyboard, focus and
 * input controls. The builder is cached with remember, so it is rebuilt only when one of its
 * listed keys changes.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import app.util.PagedLoader
import app.ui.widgets.ScrollTopController
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * 评论列表内容组件。
 */
private class CommentListContent(
    private val listState: LazyListState,
    private val commentState: PagedLoader,
    private val currentUser: UserInfo,
    private val replyUser: UserInfo,
    private val comment: PublishComment,
    private val onReply: (PublishComment) -> Unit,
    private val onDelete: (PublishComment) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val inputState: ScrollTopController,
    private val focusRequester: FocusRequester,
    private val replyText: MutableState<String?>,
) {

    @Composable
    operator fun invoke(it: BoxScope) {
        // focusRequester and replyText are passed to the builder but are not remember keys. A new
        // instance of either one alone keeps the old builder. It reaches the builder only on the
        // first build or when a listed key changes.
        val content = remember(
            commentState, currentUser, replyUser, comment, onReply, onDelete, keyboardController, inputState
        ) {
            CommentListItems(
                commentState, inputState, currentUser, replyUser, comment, onReply, onDelete,
                keyboardController, focusRequester, replyText
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = content
        )
    }
}
