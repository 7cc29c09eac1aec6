package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util.PagedLoaderState
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

/** The view model behind the comment sheet (PublishCommentSheetContent). */
typealias PublishCommentViewModel = PublishViewModel3

/**
 * Comment list of the comment sheet: each comment with up to two replies; a tap on Reply hands
 * the chosen comment to onCommentClick. The next page loads when the list's end shows.
 * Comments carry no likes, so onLikeClick has nothing to draw.
 */
@Composable
fun CommentListContent(
    viewModel: PublishCommentViewModel,
    listState: LazyListState,
    comments: PagedLoaderState<PublishComment, PublishCommentViewModel>,
    currentUser: UserInfo?,
    targetUser: UserInfo?,
    onCommentClick: (PublishComment) -> Unit,
    onLikeClick: (PublishComment) -> Unit,
    onDeleteClick: (PublishComment) -> Unit,
) {
    // targetUser is the publish's author; without one the tags cannot be drawn.
    val author = targetUser ?: PublishInfoStore.current()?.author ?: return
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        items(comments.items) { comment ->
            CommentItem(
                currentUser = currentUser,
                author = author,
                parent = null,
                comment = comment,
                showChildren = true,
                isVip = viewModel::userIsVip,
                openMore = {},
                deleteComment = onDeleteClick,
                clickReply = { _, target -> onCommentClick(target) },
            )
        }
        if (comments.hasMore.value) item {
            LaunchedEffect(comments.items.size) { comments.loadPage() }
        }
    }
}
