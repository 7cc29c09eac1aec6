/*
 * Wraps two kinds of no-argument callback behind one () -> Unit. Kind 0 reads four Compose states
 * when invoked and forwards their strings to onConfirm. Kind 1 launches a CoroutineTask in a
 * captured scope, passing along three LongRef holders. The constructor that is called fixes kind
 * and the types held in the four Any fields, and invoke casts them back to match.
 */
package app.ui.others

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.publish.CoroutineTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 passes the four state values to onConfirm; otherwise launches a task in the given scope.
class ComposeCallbackLambda : () -> Unit {

    private val kind: Int
    private val onConfirm: (String, String, String, String) -> Unit
    /**
     * For kind 0 this holds the email state, but for kind 1 it holds the CoroutineScope. The other
     * three fields likewise change type with kind.
     */
    private val firstValue: Any
    private val secondValue: Any
    private val thirdValue: Any
    private val fourthValue: Any

    constructor(
        onConfirm: (String, String, String, String) -> Unit,
        email: MutableState<String>,
        verificationCode: MutableState<String>,
        newPassword: MutableState<String>,
        confirmNewPassword: MutableState<String>) {
        kind = 0
        this.onConfirm = onConfirm
        firstValue = email
        secondValue = verificationCode
        thirdValue = newPassword
        fourthValue = confirmNewPassword
    }

    constructor(
        scope: CoroutineScope,
        onConfirm: (String, String, String, String) -> Unit,
        firstRef: kotlin.jvm.internal.Ref.LongRef,
        secondRef: kotlin.jvm.internal.Ref.LongRef,
        thirdRef: kotlin.jvm.internal.Ref.LongRef) {
        kind = 1
        firstValue = scope
        this.onConfirm = onConfirm
        secondValue = firstRef
        thirdValue = secondRef
        fourthValue = thirdRef
    }

    override fun invoke() {
        // Any kind other than 0 takes the launch path, and only the second constructor sets kind
        // to 1.
        when (kind) {
            0 -> {
                // The states are read at call time, not at construction, so the latest typed
                // values are forwarded.
                val email = (firstValue as State<*>).value as String
                val verificationCode = (secondValue as State<*>).value as String
                val newPassword = (thirdValue as State<*>).value as String
                val confirmNewPassword = (fourthValue as State<*>).value as String
                onConfirm(email, verificationCode, newPassword, confirmNewPassword)
            }
            else ->
                (firstValue as CoroutineScope).launch(
                    block = CoroutineTask(
                        onConfirm,
                        secondValue as kotlin.jvm.internal.Ref.LongRef,
                        thirdValue as kotlin.jvm.internal.Ref.LongRef,
                        fourthValue as kotlin.jvm.internal.Ref.LongRef,
                        null,
                        12
                    )
                )
        }
    }
}
