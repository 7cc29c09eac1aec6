/*
 * A suspend callback with two modes: a non-zero mode follows the user flow, and mode 0 runs the
 * login lambda.
 */
package app.publish2

import app.flow.mapping.MappingFlow
import app.login.LoginSuspendLambda
import common.delayThen
import kotlinx.coroutines.flow.collectLatest

class FolderObserver(private val owner: AccountViewModel, private val mode: Int) :
    suspend (Any?) -> Unit {
    override suspend operator fun invoke(p1: Any?) {
        if (mode == 0) {
            delayThen(0L, LoginSuspendLambda(owner, null, 6))
            return
        }
        // Each mapped value is handed to a mode-0 instance, and collectLatest cancels handling
        // that has not finished when a newer value arrives.
        MappingFlow(owner.userRepo.userFlow, 3).collectLatest(FolderObserver(owner, 0))
    }
}
