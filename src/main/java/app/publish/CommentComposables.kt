/*
 * Renders the comment UI for a published item in Compose. PublishCommentSheet lists top-level
 * comments in a full-height bottom sheet, and CommentSection lists one comment and its replies in
 * a similar sheet. Both draw rows through CommentItem, which nests up to two replies beneath a
 * top-level comment and labels names with Tag. Each sheet remembers its own draft text and reply
 * target and sends through the post callback. The draft is cleared only when post invokes the
 * completion lambda it is given. Dismissing a sheet first animates it closed and then calls close.
 */
package app.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowRight
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.flow.mapping.AvatarImage
import app.paging.rememberPagedState
import app.ui.localEntryHost
import app.util.PagedLoader
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Draws one comment: avatar, name with author and VIP tags, an optional replied-to user, the body
 * or a placeholder, the date, a reply link and, for permitted users, a delete menu. When
 * showChildren is true it renders the first children through itself with showChildren set to
 * false, so nesting stops at one level. clickReply receives (parent, comment), where parent is
 * whatever the caller passed in; top-level rows pass null and nested children pass their top-level
 * comment.
 */
@Composable
fun CommentItem(
    currentUser: UserInfo?,
    author: UserInfo,
    parent: PublishComment?,
    comment: PublishComment,
    showChildren: Boolean,
    isVip: (UserInfo) -> Boolean,
    openMore: (PublishComment) -> Unit,
    deleteComment: (PublishComment) -> Unit,
    clickReply: (PublishComment?, PublishComment) -> Unit,
) {
    // Read from the composition local here and handed to OpenUserDetailAction for the avatar
    // click.
    val navController = localEntryHost.current
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // TopEnd alignment lets the overflow menu overlay the top-right corner of the row instead
        // of taking width from it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Shared by both avatar branches, so the placeholder and the loaded image get the
                // same circular 32dp shape and the same click target.
                val avatarModifier = Modifier
                    .clip(CircleShape)
                    .size(32.dp)
                    .clickable(onClick = OpenUserDetailAction(comment, navController, 0))
                comment.user.avatar.let {
                    // A null avatar falls back to a bundled drawable rather than leaving the slot
                    // empty.
                    if (it == null) {
                        Image(
                            painter = painterResource(R.drawable.bottle),
                            contentDescription = null,
                            modifier = avatarModifier,
                        )
                    } else {
                        AvatarImage(it.url, avatarModifier)
                    }
                }
                // weight(1f) gives the text column all width left after the avatar, so long
                // content wraps instead of pushing the row wider.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        // A null nickname shows a fixed fallback label.
                        Text(
                            text = comment.user.nickName ?: "匿名用户",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.titleSmall
                        )
                        // The author tag is chosen by comparing user ids against the author passed
                        // in, not by any flag on the comment.
                        if (author.userId == comment.user.userId) {
                            Tag("作者", Color.Transparent, MaterialTheme.colorScheme.outline, MaterialTheme.colorScheme.outline)
                        }
                        if (isVip(comment.user)) {
                            Tag("VIP", Color(0xFFF0A519), Color.Transparent, MaterialTheme.colorScheme.onTertiary)
                        }
                        // reply is the user being answered. When present, an arrow and that user's
                        // name follow, tagged by the same author and VIP rules as the commenter.
                        comment.reply?.let { reply ->
                            Icon(
                                Icons.AutoMirrored.Outlined.ArrowRight,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.outline,
                            )
                            Text(
                                text = reply.nickName ?: "匿名用户",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.titleSmall
                            )
                            if (author.userId == reply.userId) {
                                Tag("作者", Color.Transparent, MaterialTheme.colorScheme.outline, MaterialTheme.colorScheme.outline)
                            }
                            if (isVip(reply)) {
                                Tag("VIP", Color(0xFFF0A519), Color.Transparent, MaterialTheme.colorScheme.onTertiary)
                            }
                        }
                    }
                    when {
                        // Order matters: a comment that is both deleted and invalid shows the
                        // deleted placeholder, and the real content appears only when neither flag
                        // is set.
                        comment.delete -> Text(
                            text = "该评论已被删除",
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        comment.invalid -> Text(
                            text = "该评论违规",
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodyMedium
                        )

                        else -> Text(
                            text = comment.content,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The formatter is built on every recomposition and renders a four-digit
                        // year, two-digit month and day, and 24-hour time.
                        Text(
                            text = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE)
                                .format(comment.date),
                            color = MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.titleSmall
                        )
                        Text(
                            text = "回复",
                            modifier = Modifier.clickable {
                                // Forwards this item's parent unchanged, so a nested reply reports
                                // its top-level comment and a top-level row reports null.
                                clickReply(parent, comment)
                            },
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            // Own comments that are not deleted, or any comment for official accounts, get a menu
            if ((currentUser?.userId == comment.user.userId && !comment.delete) || currentUser?.isOfficial == true) {
                // Remembered inside the permission branch, so if the branch stops being taken the
                // menu state is dropped and starts again as closed.
                var show by remember {
                    mutableStateOf(false)
                }
                Column {
                    IconButton(
                        onClick = {
                            show = true
                        },
                        modifier = Modifier.size(36.dp),
                    ) {
                        Icon(Icons.Outlined.MoreVert, contentDescription = null)
                    }
                    // Placed in the same Column as the button, so the menu opens anchored to the
                    // more button.
                    DropdownMenu(
                        expanded = show,
                        onDismissRequest = {
                            show = false
                        },
                    ) {
                        Text(
                            text = "删除",
                            modifier = Modifier.clickable {
                                // The menu is closed before the delete callback runs, so it does
                                // not stay expanded while the caller handles deletion.
                                show = false
                                deleteComment(comment)
                            },
                        )
                    }
                }
            }
        }
        // Children are drawn only when the caller asks for them and there is at least one.
        if (comment.children.isNotEmpty() && showChildren) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // At most two children are shown inline. Each gets this comment as parent, so
                // replying to a child targets this thread. Each also gets a no-op openMore and
                // showChildren false.
                comment.children.take(2).forEach {
                    CommentItem(
                        currentUser = currentUser,
                        author = author,
                        parent = comment,
                        comment = it,
                        showChildren = false,
                        isVip = isVip,
                        openMore = {},
                        deleteComment = deleteComment,
                        clickReply = clickReply,
                    )
                }
                // The more button appears only past two children: with 3 children, 2 rows plus the
                // button show; with exactly 2, both show and no button does. openMore receives the
                // top-level comment, not a child.
                if (comment.children.size > 2) {
                    Box(Modifier.padding(start = 12.dp), contentAlignment = Alignment.TopStart) {
                        Button(
                            onClick = { openMore(comment) },
                            contentPadding = PaddingValues(start = 8.dp, end = 0.dp, top = 4.dp, bottom = 4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                            ),
                        ) {
                            Text("查看更多")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Sheet for a single comment's thread: the comment itself heads the list, followed by replies
 * loaded page by page from queryPage. Every post targets this comment. Only the addressed user
 * changes, starting at the comment's author and switching to whichever row's reply link was
 * tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentSection(
    currentUser: UserInfo?,
    author: UserInfo,
    comment: PublishComment,
    queryPage: PagedLoader<PublishComment>,
    post: (String, PublishComment?, UserInfo?, () -> Unit) -> Unit,
    isVip: (UserInfo) -> Boolean,
    deleteComment: (PublishComment) -> Unit,
    close: () -> Unit,
) {
    val coroutine = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val listState = rememberLazyListState()
    // Paged replies come from queryPage, driven by the same list state and scope used by the
    // LazyColumn below.
    val pagedState = rememberPagedState(listState, coroutine, queryPage)
    val sendCc = remember {
        mutableStateOf("")
    }
    // Starts at the thread comment's user, so sending without tapping any reply link addresses
    // that user. With no remember key, a later change of comment does not reset this value.
    val replyUserSelected = remember {
        mutableStateOf<UserInfo?>(comment.user)
    }
    // Dismissal first awaits the hide animation, then calls close in invokeOnCompletion, which
    // runs whether the hide finishes or is cancelled.
    ModalBottomSheet(
        onDismissRequest = {
            coroutine.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                close()
            }
        },
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier.weight(1f),
            ) {
                // The thread comment is rendered as the first list item with no parent and no
                // children; its reply link only changes the addressed user.
                item {
                    CommentItem(
                        currentUser = currentUser,
                        author = author,
                        parent = null,
                        comment = comment,
                        showChildren = false,
                        isVip = isVip,
                        openMore = {},
                        deleteComment = deleteComment,
                        clickReply = { _, target ->
                            replyUserSelected.value = target.user
                        },
                    )
                }
                // Replies are rendered flat, each with the thread comment as parent and with
                // children hidden.
                items(pagedState.items) { item ->
                    CommentItem(
                        currentUser = currentUser,
                        author = author,
                        parent = comment,
                        comment = item,
                        showChildren = false,
                        isVip = isVip,
                        openMore = {},
                        deleteComment = deleteComment,
                        clickReply = { _, target ->
                            replyUserSelected.value = target.user
                        },
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OutlinedTextField(
                    value = sendCc.value,
                    onValueChange = {
                        sendCc.value = it
                    },
                    modifier = Modifier.weight(1f),
                )
                IconButton(
                    onClick = {
                        post(sendCc.value, comment, replyUserSelected.value) {
                            sendCc.value = ""
                        }
                    },
                ) {
                    Icon(
                        Icons.AutoMirrored.Outlined.Send,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}

/**
 * Sheet listing top-level comments page by page, each with up to two inline replies and a way to
 * open the rest through openMore. The reply target is held as a comment plus a user. Both start as
 * null, and both are reset after a successful post.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PublishCommentSheet(
    currentUser: UserInfo?,
    author: UserInfo,
    queryPage: PagedLoader<PublishComment>,
    post: (String, PublishComment?, UserInfo?, () -> Unit) -> Unit,
    isVip: (UserInfo) -> Boolean,
    openMore: (PublishComment) -> Unit,
    deleteComment: (PublishComment) -> Unit,
    close: () -> Unit,
) {
    val coroutine = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val listState = rememberLazyListState()
    val pagedState = rememberPagedState(listState, coroutine, queryPage)
    val sendCc = remember {
        mutableStateOf("")
    }
    // Null here means the next post has no target comment; a reply link sets it.
    val replyComment = remember {
        mutableStateOf<PublishComment?>(null)
    }
    val replyUser = remember {
        mutableStateOf<UserInfo?>(null)
    }
    ModalBottomSheet(
        onDismissRequest = {
            coroutine.launch {
                sheetState.hide()
            }.invokeOnCompletion {
                close()
            }
        },
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier.weight(1f),
            ) {
                // Reply links resolve to the top-level comment: tapping a nested child sets
                // replyComment to its parent and replyUser to the child's user, while tapping a
                // top-level row sets both from that row.
                items(pagedState.items) { item ->
                    CommentItem(
                        currentUser = currentUser,
                        author = author,
                        parent = null,
                        comment = item,
                        showChildren = true,
                        isVip = isVip,
                        openMore = openMore,
                        deleteComment = deleteComment,
                        clickReply = { parent, target ->
                            replyComment.value = parent ?: target
                            replyUser.value = target.user
                        },
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                OutlinedTextField(
                    value = sendCc.value,
                    onValueChange = {
                        sendCc.value = it
                    },
                    modifier = Modifier.weight(1f),
                )
                IconButton(
                    onClick = {
                        post(sendCc.value, replyComment.value, replyUser.value) {
                            sendCc.value = ""
                            replyComment.value = null
                            replyUser.value = null
                        }
                    },
                ) {
                    Icon(
                        Icons.AutoMirrored.Outlined.Send,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
            }
        }
    }
}

/**
 * Small fixed-size label of 28 by 16dp with centered text. Its size does not follow the text, so
 * the label must be short enough to fit.
 */
@Composable
fun Tag(
    text: String,
    background: Color,
    border: Color,
    textColor: Color,
) {
    // Background is applied before border, so the 0.5dp outline draws over the filled rounded
    // shape using the same 4dp corners.
    Text(
        text = text,
        modifier = Modifier
            .size(width = 28.dp, height = 16.dp)
            .background(background, RoundedCornerShape(4.dp))
            .border(0.5.dp, border, RoundedCornerShape(4.dp)),
        color = textColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium
    )
}
