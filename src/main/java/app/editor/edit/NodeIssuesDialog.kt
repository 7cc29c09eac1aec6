/*
 * Collects issue texts from a FlowNode and all of its descendants into one list, then shows each
 * as an error-colored line. ContentView rebuilds the list with a fresh call to issues on every
 * composition, and issues walks the tree parent first.
 */
package app.editor.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.publish2.DialogController
import app.ui.widgets.BaseDialog

/**
 * Lists the problems the editor found in a node tree (settings, inputs and outputs of every node),
 * one line per problem, prefixed with the node's name.
 */
class NodeIssuesDialog(
    dialogRepo: DialogController,
    val viewModel: ScriptEditorViewModel,
    val node: FlowNode,
) : BaseDialog(dialogRepo) {
    override fun getKey2(): String = "NodeIssuesDialog"

    override fun getTitle(): String = "节点存在问题"

    override fun isDismissOnBack(): Boolean = true

    private fun issues(node: FlowNode, out: MutableList<String>) {
        // Falls back to the definition's display name when the node has no name of its own.
        val name = node.name ?: node.define.showName
        (node.resolvedSettings.values + node.inputErrors.values + node.outputErrors.values).forEach {
            // A node with no entries adds nothing; setting value x on node N gives "N：x".
            out.add("$name：$it")
        }
        // Null children marks a leaf; children's lines follow the parent's, in child order.
        node.children?.forEach { issues(it, out) }
    }

    @Composable
    override fun ColumnScope.ContentView() {
        val lines = mutableListOf<String>().also { issues(node, it) }
        lines.forEach {
            Text(
                text = it,
                modifier = Modifier.padding(vertical = 4.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}
