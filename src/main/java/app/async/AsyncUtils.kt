package app.async

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Runs blocking work (Parse queries and saves) off the caller's thread. */
object AsyncUtils {
    /**
     * Runs [block] on the IO dispatcher and returns its value. A positive [timeoutMs] bounds the
     * wait and gives null when it runs out; 0 waits for the block to finish.
     */
    suspend fun runSuspend(timeoutMs: Long, block: suspend () -> Any?): Any? =
        withContext(Dispatchers.IO) {
            if (timeoutMs > 0L) withTimeoutOrNull(timeoutMs) { block() } else block()
        }
}
