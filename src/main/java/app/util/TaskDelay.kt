package app.util

import bolts.Task
import kotlin.coroutines.Continuation

/**
 * Waits for a Parse task for at most [timeoutMs] and returns the task (ParseQueries.awaitTask), so
 * a task still running afterwards reads as a timeout to the caller.
 */
class TaskDelay<T>(
    private val timeoutMs: Long,
    private val task: Task<T>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Task<T> {
    override suspend fun invoke(): Task<T> = ParseQueries.awaitTask(task, timeoutMs)
}
