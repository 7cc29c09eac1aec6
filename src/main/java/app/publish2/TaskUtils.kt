package app.publish2

import com.parse.boltsinternal.Task
import kotlinx.coroutines.flow.MutableStateFlow
import app.task.chain.TaskContinuation

/**
 * Starts as false.
 */
val busyState: MutableStateFlow<Boolean> = MutableStateFlow(false)

/**
 * The task that continueWith returns is discarded, so callers have nothing to await or chain on.
 */
fun <T> Task<T>.observeTask() {
    continueWith(TaskContinuation(this, 1))
}
