/*
 * Bolts continuation whose work is chosen by kind. Kind 0 copies the finished task's cancellation,
 * error or result into the TaskCompletionSource held in source and returns the Boolean from that
 * trySet call. Any other kind reads the error of the Task held in source, not of the task passed
 * in, prints it, and sets TaskUtils.busyState to true when it is a ParseException with
 * INVALID_SESSION_TOKEN, then returns Unit.
 */
package app.task.chain

import app.publish2.TaskUtils
import com.parse.ParseException
import bolts.Continuation
import bolts.Task
import bolts.TaskCompletionSource

class TaskContinuation(val source: Any, val kind: Int) : Continuation<Any?, Any?> {


    override fun then(task: Task<Any?>?): Any? {
        return when (kind) {
            0 -> {
                (source as TaskCompletionSource<Any?>).let { s -> if (task!!.isCancelled) s.trySetCancelled() else if (task.isFaulted) s.trySetError(task.error) else s.trySetResult(task.result) }
            }

            else -> {
                val source = source as Task<*>
                val e = source.error
                e?.printStackTrace()
                if ((source.error as? ParseException)?.code == ParseException.INVALID_SESSION_TOKEN) {
                    val state = TaskUtils.busyState
                    // Retries until compareAndSet succeeds, so busyState ends true whatever it
                    // held before.
                    while (true) {
                        val oldValue = state.value
                        if (state.compareAndSet(oldValue, true)) {
                            break
                        }
                    }
                }
                Unit
            }
        }
    }

}
