/*
 * Callback invoked with a comment and a user to start a reply: it stores the user as the reply
 * target in the shared state, then moves focus to the input and opens the soft keyboard when a
 * controller exists.
 */
package app.publish

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

class ReplyInputCallback(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val state: MutableState<Any?>
) : Function2<PublishComment, UserInfo, Unit> {

    /**
     * The root comment is not stored; only the user reaches the state.
     */
    override fun invoke(root: PublishComment, user: UserInfo) {
        state.value = user
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
