package engine

import androidx.lifecycle.lifecycleScope
import app.actions.ScriptRunSession
import app.actions.SuspendTask
import app.node.ScriptContext
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** A run of [script] through the engine's [ScriptContext]. */
class ContextScriptRunner(override val script: Script) : ScriptRunner {
    val context = ScriptContext(script.args, script.mainComponent, script.components)
    override val listeners: MutableList<ScriptContext.Listener> get() = context.listeners
    override suspend fun run() = context.execute()
    override fun stop() = context.finish()
}

/** Starts script runs on the clicker service (TaskHolder.runScript, SuspendTask kind 23). */
object ScriptRuns {
    /**
     * Marks the script as running and runs it in the service's scope (the run loop is SuspendTask
     * kind 0, which shows a failure). Clearing the running flag (the stop button) stops the run;
     * the flag is cleared when the run ends.
     */
    fun start(service: ClickerService, script: Script) {
        val status = service.statusRepo
        val runner = ContextScriptRunner(script)
        val listener = object : ScriptContext.Listener {}
        val session = ScriptRunSession(status, service.dialogRepo, runner, listener)
        status.setScriptRunning(true)
        val run = service.lifecycleScope.launch(Dispatchers.Default) {
            try {
                SuspendTask(session, runner, 0).invoke(null)
            } finally {
                status.setScriptRunning(false)
            }
        }
        service.lifecycleScope.launch {
            status.scriptFlow.first { !it.isScriptRunning }
            if (run.isActive) runner.stop()
        }
    }
}
