/*
 * Adapter that puts two operations behind one untyped five-argument function. Mode 0 casts the
 * arguments and returns whatever submitComment on a ClearClickAction receiver returns. Any other
 * mode treats the receiver as a WithdrawViewModel and starts a withdrawal. Arguments of the wrong
 * type or in the wrong order cause a ClassCastException.
 */
package app.publish

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishComment
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import app.ui.compose2.WithdrawViewModel
import app.ui.compose2.SubmitWithdrawAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function5

class ScriptToolbar(
    private val receiver: Any,
    private val mode: Int
) : Function5<Any?, Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        when (mode) {
            // Forwards to ClearClickAction.submitComment
            0 -> {
                // p5 is the caller's continuation, so the value returned may be a suspension
                // marker rather than a finished result.
                @Suppress("UNCHECKED_CAST")
                return (receiver as ClearClickAction).submitComment(
                    p1 as PublishInfo?, p2 as String?,
                    p3 as PublishComment?, p4 as UserInfo?,
                    p5 as Continuation<Any?>
                )
            }
            // Starts a withdrawal once; repeated calls are ignored while one is running
            else -> {
                // Any Number is accepted and converted to Float. Only p5 may be null here; a null
                // in p1 to p4 makes the cast fail.
                val amount = (p1 as Number).toFloat()
                val type = p2 as String
                val account = p3 as String
                val name = p4 as String
                val navController = p5 as NavHostController?
                val vm = receiver as WithdrawViewModel
                if (!vm.submitting) {
                    vm.submitting = true
                    // The work runs in a new Main-dispatcher scope while the dialog shows the
                    // progress text. SubmitWithdrawAction receives null as its last argument.
                    vm.dialogController.launchWithText(
                        CoroutineScope(Dispatchers.Main),
                        "提取中...",
                        SubmitWithdrawAction(
                            account, vm, type,
                            amount, name, navController, null
                        )
                    )
                }
                // Unit is returned straight away, because the withdrawal finishes in the launched
                // coroutine and not in this call.
                return Unit
            }
        }
    }
}
