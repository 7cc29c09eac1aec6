/*
 * Passes the user's like flag (kind 0) or favorite flag (any other kind) to action, and a null
 * user yields false.
 */
package app.publish

import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlinx.coroutines.CoroutineScope

class UserFlagCollector(
    private val action: suspend (Boolean) -> Unit,
    private val info: PublishInfo,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flag = if (kind == 0) info.user?.like == true else info.user?.favorite == true
        action(flag)
    }
}
