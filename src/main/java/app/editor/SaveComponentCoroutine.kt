/*
 * Turns the flow node into a saved component and hands back a node config that calls it. It
 * encodes the node, gathers its input and output variants and its images, then suspends on a
 * component dialog until that dialog returns a result. It then builds a "com" config that wires
 * each export and output to a same-named $ variable. Non-favourites are added to the local list
 * and the current node is refreshed before the callback receives the config.
 */
package app.editor

import app.expression.eval.VariantConfig
import app.editor.edit.EditComponentDialog
import app.node.NodeRegistry
import app.ui.ResumeCallback
import com.evdanix.app.zalnebex.data.model.Component
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import ui.editor.canvas.NodeConfigAction

internal class SaveComponentCoroutine(
    private val editor: EditorViewModel,
    private val node: FlowNode,
    private val callback: NodeConfigAction
) {
    suspend fun run() {
        val viewModel = this.editor
        val multiList = viewModel.localComponents
        // Without an editing component, the method returns at once and the callback is never
        // called.
        val comp = viewModel.editingComponent.value ?: return
        val isFav = comp.isFav
        val encoded = node.config.encode()
        val inSet = LinkedHashSet<VariantConfig>()
        node.config.getInVars(inSet, viewModel.variants)
        val outSet = LinkedHashSet<VariantConfig>()
        node.config.getOutVars(outSet, viewModel.variants)
        // The set union keeps insertion order and drops any output that is already listed as an
        // input.
        val vars = inSet + outSet
        val imgSet = LinkedHashSet<String>()
        node.config.getImages(imgSet, viewModel.images)
        val combined = vars.toList()
        val images = imgSet.toList()
        val emptyList = emptyList<Nothing>()
        // Favourites are checked against the favourite list, others against the local list
        val targetList = if (isFav) viewModel.componentRepo.favComponentsView.value else multiList
        val tmpComp = Ref.ObjectRef<Component>()
        tmpComp.element = Component("", "", "", encoded, combined, emptyList, emptyList, emptyList, images, isFav, false)
        val resultComp = suspendCoroutine<Any?> {
            val dialog = EditComponentDialog(viewModel.dialogs, viewModel.componentRepo, tmpComp.element!!, targetList, isFav, false)
            // Boolean results are ignored, so the coroutine resumes only with a non-Boolean
            // result.
            dialog.show({ r -> if (r !is Boolean) ResumeCallback(it, 9).invoke(r) }, true)
        }
        tmpComp.element = resultComp as Component?
        val newComp = tmpComp.element!!
        val inst = NodeRegistry.createDefaultConfig("com")
        inst.inputs["name"] = newComp.name
        for ((exportName) in newComp.exports) {
            // For example, an export named count maps input count to "$count".
            inst.inputs[exportName] = "\$" + exportName
        }
        for (out in newComp.outputs) {
            inst.outputs[out] = "\$" + out
        }
        if (!isFav) {
            multiList.add(newComp)
            val current = viewModel.getCurrentNode()
            if (current != null) {
                current.refresh()
            }
        }
        this.callback.invoke(inst)
    }
}
