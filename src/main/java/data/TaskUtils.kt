package data

import app.publish2.logTask
import app.zalnebex.util.AppUtils
import bolts.Task

/** Tasks that run on without anybody waiting for them. */
object TaskUtils {
    /** Lets [task] run on and logs it if it fails (saveEventually and the like). */
    fun observeTask(task: Task<*>?) = AppUtils.logTask(task)
}
