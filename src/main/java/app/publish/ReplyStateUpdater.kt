/*
 * Starts a reply to a comment. It stores the target comment and user in the Compose states that
 * the reply input reads. It then focuses the input and opens the soft keyboard.
 */
package app.publish

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.UserInfo

private class ReplyStateUpdater(
    private val focusRequester: FocusRequester,
    private val softwareKeyboardController: SoftwareKeyboardController?,
    private val commentState: MutableState<PublishComment?>,
    private val userState: MutableState<UserInfo?>,
) : (PublishComment, UserInfo) -> Unit {
    override fun invoke(
        root: PublishComment,
        user: UserInfo,
    ) {
        commentState.value = root
        userState.value = user
        // The target is stored before focus is requested, so the input already holds the new reply
        // target when it gains focus.
        focusRequester.requestFocus()
        // When there is no keyboard controller, the field is still focused but the keyboard is not
        // opened.
        softwareKeyboardController?.show()
    }
}
