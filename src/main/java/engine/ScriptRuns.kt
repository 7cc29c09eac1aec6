package engine

import androidx.lifecycle.lifecycleScope
import app.actions.ScriptRunSession
import app.actions.SuspendTask
import app.node.NodeRegistry
import app.node.ScriptContext
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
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
    /** The run under way, if any. */
    @Volatile
    var current: ContextScriptRunner? = null
        private set

    /**
     * Marks the script as running and runs it in the service's scope (the run loop is SuspendTask
     * kind 0, which shows a failure). Clearing the running flag (the stop button) stops the run;
     * the flag is cleared when the run ends. The paused flag pauses and resumes it.
     */
    fun start(service: ClickerService, script: Script) {
        val status = service.statusRepo
        val runner = ContextScriptRunner(script)
        // A node that pauses or resumes the script (script control, a touch conflict) shows on the controller.
        val listener = object : ScriptContext.Listener {
            override fun onPause(context: ScriptContext) = status.setSuspended(true)
            override fun onResume(context: ScriptContext) = status.setSuspended(false)
        }
        val session = ScriptRunSession(status, service.dialogRepo, runner, listener)
        current = runner
        // Script nodes run the scripts of the current folder by name; system variables are read through it too.
        NodeRegistry.nodeCache = NodeRegistry.ScriptCache { name ->
            service.scriptRepo.scriptListFlow.value.firstOrNull { it.name == name }
                ?.let { ScriptContext(it.args, it.mainComponent, it.components) }
        }
        status.setScriptRunning(true)
        val run = service.lifecycleScope.launch(Dispatchers.Default) {
            try {
                SuspendTask(session, runner, 0).invoke(null)
            } finally {
                if (current === runner) current = null
                status.setSuspended(false)
                status.setScriptRunning(false)
            }
        }
        service.lifecycleScope.launch {
            status.scriptFlow.first { !it.isScriptRunning }
            if (run.isActive) runner.stop()
        }
        service.lifecycleScope.launch {
            status.scriptFlow.map { it.isScriptPaused }.distinctUntilChanged().drop(1).collect { paused ->
                if (!run.isActive) return@collect
                if (paused) runner.context.pause() else runner.context.resume()
            }
        }.also { pause -> run.invokeOnCompletion { pause.cancel() } }
    }

    /**
     * The controller's play (the running flag set while no run is under way) starts the current
     * script (SuspendTask kind 23); runs as long as the service does.
     */
    suspend fun follow(service: ClickerService) {
        service.statusRepo.scriptFlow.map { it.isScriptRunning }.distinctUntilChanged().collect { running ->
            if (!running || current != null) return@collect
            val script = service.scriptRepo.sortedScriptsFlow.value
            if (script == null) service.statusRepo.setScriptRunning(false)
            else SuspendTask(service, script, 23).invoke(null)
        }
    }
}
