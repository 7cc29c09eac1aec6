package app.publish2

import bolts.Task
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
    @Suppress("UNCHECKED_CAST") (this as Task<Any?>).continueWith(TaskContinuation(this, 1))
}

/**
 * The same helpers for callers that name them through the class, from Kotlin or Java.
 */
object TaskUtils {
    @JvmField
    val busyState: MutableStateFlow<Boolean> = app.publish2.busyState

    @JvmStatic
    fun observeTask(task: Task<*>) = task.observeTask()

    @JvmStatic
    fun observe(task: Task<*>) = task.observeTask()

    @JvmStatic
    fun handleErrors(task: Task<*>) = task.observeTask()
}
