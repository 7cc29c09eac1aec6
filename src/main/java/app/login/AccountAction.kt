package app.login

import android.app.Activity
import app.ui.others.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The account screen's actions launched as coroutine blocks, chosen by [kind]. Kind 4 changes the
 * avatar (changeAvatar): from the camera when [fromCamera] is true, else from the album. Other
 * kinds have no caller yet; they throw.
 */
class AccountActionCoroutine(
    private val activity: Activity,
    private val fromCamera: Boolean?,
    private val account: AccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> account.changeAvatar(activity, fromCamera == true)
            else -> throw IllegalStateException("AccountActionCoroutine kind $kind")
        }
    }
}
