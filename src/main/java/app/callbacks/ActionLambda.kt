package app.callbacks

import app.editor.FlowNode
import app.editor.ScriptEditorViewModel

/**
 * Answer of the editor's "delete all child nodes" prompt (kind 25 of the compiled callback, the
 * only one used): once confirmed, [children] are removed from [node] and the editor refreshes.
 */
class ActionLambda(
    val kind: Int,
    private val node: FlowNode?,
    private val viewModel: ScriptEditorViewModel,
    private val children: List<FlowNode?>,
) : (Boolean) -> Any? {
    override fun invoke(confirmed: Boolean): Any? {
        if (!confirmed || node == null) return Unit
        children.forEach { child -> child?.let { node.removeChild(it) } }
        viewModel.markModified(true, true)
        viewModel.refresh()
        return Unit
    }
}
