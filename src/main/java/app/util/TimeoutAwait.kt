package app.util

import bolts.Task

/**
 * A task to wait for with a timeout, run by [TaskRunner.run]. [completion] is the continuation slot
 * of the call form the callers use; it is not needed by the wait itself.
 */
class TimeoutAwait<T>(val timeoutMs: Long, val task: Task<T>, val completion: Any?)

object TaskRunner {
    /** Waits at most [TimeoutAwait.timeoutMs] for the task and returns it (finished or not). */
    suspend fun <T> run(await: TimeoutAwait<T>): Task<T> = ParseQueries.awaitTaskTimeout(await.task, await.timeoutMs)
}
