/*
 * Builds the body of a comment sheet: a close button, a title with a count, a pull-to-refresh
 * comment list and an input row for new comments or replies. The text, the selected comment and
 * the reply target are MutableState objects owned by the caller, so changes made here are visible
 * to the caller. Clicking a comment puts the input into reply mode and focuses it. Submitting
 * hides the keyboard, awaits onSubmit in coroutineScope, and then clears the text and the
 * selection.
 */
package app.publish

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

import app.util.PagedLoaderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PublishCommentSheetContent(
    comments: PagedLoaderState<PublishComment, PublishCommentViewModel>,
    viewModel: PublishCommentViewModel,
    listState: LazyListState,
    currentUser: UserInfo?,
    targetUser: UserInfo?,
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit,
    onCommentClick: (PublishComment) -> Unit,
    onLikeClick: (PublishComment) -> Unit,
    onDeleteClick: (PublishComment) -> Unit,
    selectedComment: MutableState<PublishComment?>,
    replyTarget: MutableState<UserInfo?>,
    onSubmit: suspend (String, PublishComment?, UserInfo?) -> Unit,
    inputText: MutableState<String>
) {
    // Vertical drags anywhere in the box are detected and ignored, so this handler consumes them
    // instead of an enclosing drag handler.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectVerticalDragGestures { _, _ -> } },
        contentAlignment = Alignment.TopEnd
    ) {
        IconButton(
            onClick = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) onDismiss()
                }
            }
        ) {
            Icon(Icons.Default.Close, contentDescription = "关闭")
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "全部评论",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // This shows only the number of entries in comments.items at this recomposition. For
            // example, three loaded items show "3条".
            Text(
                text = "${comments.items.size}条",
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.outline
            )

            // remember keeps one requester across recompositions. The same instance is attached to
            // the text field and focused from the list's click handler.
            val inputFocusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            // Refresh state and the refresh action both come from the view model. The wrapped
            // click handler records the clicked comment and its author as the reply target before
            // forwarding the click. It then opens the keyboard and moves focus to the input.
            PullToRefreshBox(
                isRefreshing = viewModel.isRefreshing,
                onRefresh = viewModel::refresh,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                state = rememberPullToRefreshState(),
                contentAlignment = Alignment.TopCenter,
                content = {
                    CommentListContent(
                        viewModel = viewModel,
                        listState = listState,
                        comments = comments,
                        currentUser = currentUser,
                        targetUser = targetUser,
                        onCommentClick = { clicked ->
                            selectedComment.value = clicked
                            replyTarget.value = clicked.user
                            onCommentClick(clicked)
                            keyboardController?.show()
                            inputFocusRequester.requestFocus()
                        },
                        onLikeClick = onLikeClick,
                        onDeleteClick = onDeleteClick
                    )
                }
            )

            // imePadding comes first so the whole row, including its inner padding, is lifted
            // above the on-screen keyboard.
            Row(
                modifier = Modifier
                    .imePadding()
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label depends only on selectedComment. When a comment is selected it reads
                // "回复 " plus the reply target's nickname, which is empty if the target or its
                // nickname is null. Otherwise it reads "添加评论".
                OutlinedTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it },
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(inputFocusRequester),
                    label = {
                        Text(
                            if (selectedComment.value == null) "添加评论"
                            else "回复 ${replyTarget.value?.nickName ?: ""}"
                        )
                    },
                    placeholder = { Text("说点什么...", color = MaterialTheme.colorScheme.outline) },
                    trailingIcon = {
                        IconButton(onClick = { inputText.value = "" }) {
                            // This clears only the text. A selected comment stays selected, so the
                            // input remains in reply mode.
                            Icon(Icons.Default.Delete, contentDescription = "清空")
                        }
                    },
                    maxLines = 3
                )
                Button(
                    onClick = {
                        keyboardController?.hide()
                        coroutineScope.launch {
                            // The text, selection and reply target are read when the coroutine
                            // runs, after the keyboard was hidden.
                            onSubmit(inputText.value, selectedComment.value, replyTarget.value)
                            // These resets run only after onSubmit returns. If onSubmit throws,
                            // the text and the selection are left as they were.
                            inputText.value = ""
                            // replyTarget is not reset, but the label ignores it once
                            // selectedComment is null, so the input shows "添加评论" again.
                            selectedComment.value = null
                        }
                    },
                ) {
                    Text("提交")
                }
            }
        }
    }
}
