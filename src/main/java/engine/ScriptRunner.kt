package engine

import app.node.ScriptContext
import com.evdanix.app.zalnebex.data.model.Script

/**
 * What SuspendTask kind 0 needs of a script run: the script, the listeners told of pause, resume
 * and finish, and the run itself (suspends until the script ends), which [stop] ends early.
 */
interface ScriptRunner {
    val script: Script
    val listeners: MutableList<ScriptContext.Listener>
    suspend fun run()
    fun stop()
}
