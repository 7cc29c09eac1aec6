package picker

import app.editor.ScriptEditorViewModel
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.CompletableDeferred

/** The node waited for by the editor's 录制子节点 (SuspendTask kind 26): the recording, made without a new script. */
object NodePicker {
    /** Completed with the chosen node; set by the waiting action. */
    var pending: CompletableDeferred<NodeConfig>? = null

    /** Starts or stops the recording; the recorded node completes [pending] (LambdaDispatch kind 27). */
    class Overlay(private val editor: ScriptEditorViewModel) {
        fun setState(recording: Boolean, generateScript: Boolean) = editor.appState.setRecording(recording, generateScript)
    }
}
