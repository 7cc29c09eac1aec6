package app.callbacks

import com.parse.ParseObject
import kotlin.coroutines.Continuation

/**
 * Saves a Parse object to the server as a suspend block (blocking: run it through
 * AsyncUtils.runSuspend). [kind] names the caller; every kind saves the same way. A failed save
 * throws ParseException.
 */
class ParseSaveTask(
    private val target: ParseObject,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        target.save()
        return Unit
    }
}
