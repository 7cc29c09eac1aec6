package picker

import app.editor.ScriptEditorViewModel
import com.evdanix.app.zalnebex.core.node.NodeConfig
import kotlinx.coroutines.CompletableDeferred

/** The node waited for by the editor's "pick a node" action (SuspendTask kind 26). */
object NodePicker {
    /** Completed with the chosen node; set by the waiting action. */
    var pending: CompletableDeferred<NodeConfig>? = null

    /** Opens the editor's node chooser; the chosen node completes [pending]. */
    class Overlay(private val editor: ScriptEditorViewModel) {
        fun setState(open: Boolean, filtered: Boolean) {
            if (!open) return
            editor.pickComponent(null) { config -> pending?.complete(config) }
        }
    }
}
