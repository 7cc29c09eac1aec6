/*
 * Builds the body of a reply sheet for one comment as a ColumnScope content lambda: a close
 * button, a title, the comment card, a divider, a pull-to-refresh reply list and an input row at
 * the bottom. The draft text lives in textState and the "input focused" flag in inputFocusState;
 * both are shared with the card, the list and onReplySubmit. One remembered FocusRequester is tied
 * to the text field, so the card callback and the reply list can move focus there. Tapping send
 * hides the keyboard and launches onReplySubmit in the viewModel scope, passing the comment,
 * textState and inputFocusState.
 */
package app.publish

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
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
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SpaceDivider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.PagedLoader

class CommentReplySheet(
    val viewModel: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
    val currentUser: UserInfo,
    val targetUser: UserInfo,
    val comment: PublishComment,
    val onTextChange: (String) -> Unit,
    val onSend: (String) -> Unit,
    val refreshController: ScrollTopController,
    val inputFocusState: MutableState<Boolean>,
    val listState: LazyListState,
    val replyListState: PagedLoader,
    val onReplySubmit: suspend (PublishComment, MutableState<String>, MutableState<Boolean>) -> Unit,
    val textState: MutableState<String>
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Read on each recomposition, so any write to textState shows up in the field.
        val text = textState.value
        // Remembered so the same instance stays attached to the text field across recompositions.
        // requestFocus only works on a requester that is attached through the focusRequester
        // modifier.
        val focusRequester = remember { FocusRequester() }
        // This can be null when no keyboard controller is available, which is why each use is a
        // safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        Box(
            modifier = Modifier
                .fillMaxSize()
                // Consumes taps on the sheet background
                .pointerInput(Unit) { detectTapGestures { } }
        ) {
            // The click handler is remembered with viewModel, sheetState and onDismiss as keys. It
            // is rebuilt only when one of them changes.
            IconButton(
                onClick = remember(viewModel, sheetState, onDismiss) {
                    AppLauncher(viewModel, sheetState, onDismiss, 3)
                }
            ) {
                CommentIconActions.closeIcon()
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "评论回复",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleMedium
                )
                // The final callback ignores both of its arguments. It sets the focus flag, moves
                // focus into the reply field and opens the keyboard.
                CommentInputBar.commentCard(
                    currentUser,
                    targetUser,
                    null,
                    comment,
                    false,
                    onTextChange,
                    {},
                    onSend,
                    { _, _ ->
                        inputFocusState.value = true
                        // This works only because the same requester is attached to the
                        // OutlinedTextField further down in this composition.
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    }
                )
                SpaceDivider.drawLabeledDivider(label = "回复")
                // The refresh indicator follows refreshController.isVisible(). weight(1f) gives
                // the list whatever height the other column children leave, which keeps the input
                // row pinned at the bottom.
                PullToRefreshBox(
                    isRefreshing = refreshController.isVisible(),
                    onRefresh = refreshController::refresh,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    state = rememberPullToRefreshState(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // The list gets the same focusRequester, inputFocusState and
                    // keyboardController as the input row. Anything it does with them affects that
                    // same field.
                    ReplyListContent(
                        listState = listState,
                        replyListState = replyListState,
                        currentUser = currentUser,
                        targetUser = targetUser,
                        comment = comment,
                        onTextChange = onTextChange,
                        onSend = onSend,
                        keyboardController = keyboardController,
                        refreshController = refreshController,
                        focusRequester = focusRequester,
                        inputFocusState = inputFocusState
                    )
                }
                // 输入框
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Edits write straight to textState and do not call onTextChange. The label is
                    // chosen from inputFocusState. maxLines = 3 caps how tall the field can grow
                    // before its content scrolls.
                    OutlinedTextField(
                        value = text,
                        onValueChange = { textState.value = it },
                        label = {
                            CommentInputBar.replyLabel(
                                comment,
                                inputFocusState
                            )
                        },
                        placeholder = { CommentIconActions.inputPlaceholder() },
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(focusRequester),
                        trailingIcon = { ReplyTextAction(textState, 0) },
                        maxLines = 3
                    )
                    // 发送按钮
                    Button(
                        onClick = {
                            keyboardController?.hide()
                            viewModel.launch { onReplySubmit(comment, textState, inputFocusState) }
                        }
                    ) { CommentIconActions.sendButtonContent() }
                }
            }
        }
    }
}
