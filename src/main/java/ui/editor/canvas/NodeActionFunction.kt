/*
 * Turns one numbered operation code into an editor action on a flow node, and each instance is
 * handed out as a plain no-argument callback. Most branches change the node tree through the
 * node's parent, then call scheduleSave on the shared ScriptEditorViewModel. Branches that need a
 * new configuration first open a component picker or a coroutine, passing in a NodeConfigAction
 * with its own code; that callback then builds and places the node. Copy and move take two clicks:
 * ops 6 and 7 store the source in pendingNode, and op 8, run on the destination, completes the
 * operation.
 */
package ui.editor.canvas

import app.editor.*
import androidx.lifecycle.viewModelScope
import app.actions.SuspendTask
import app.editor.FlowNode
import app.editor.SaveComponentCoroutine
import app.editor.ScriptEditorViewModel
import app.editor.edit.BatchEditDialog
import app.editor.edit.NodeEditDialog
import app.publish2.ActionHandler
import app.ui.widgets.LambdaDispatch
import app.util.MappingFunction
import app.expression.eval.VariantConfig as Variable
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

/**
 * node is the node the action acts on and may be null; many branches use `!!` on it, so only the
 * branches that skip `!!` can safely run without a node.
 */
class NodeActionFunction(
    private val node: FlowNode?,
    private val viewModel: ScriptEditorViewModel,
    private val op: Int,
) : () -> Unit {
    /** Same action with the view model first, as the floating panel builds it. */
    constructor(viewModel: ScriptEditorViewModel, node: FlowNode?, op: Int) : this(node, viewModel, op)

    /**
     * Each call runs only the branch for op, and every branch returns; op 28 and any code not
     * listed fall to the else branch, which moves the node down.
     */
    override fun invoke() {
        when (op) {
            0 -> {
                val computeScreenBounds = node
                val it = viewModel
                // The picker callback is NodeConfigAction op 6, which adds the picked
                // configuration as a child and also enables this node.
                it.pickComponent(null, NodeConfigAction(computeScreenBounds, it, 6))
                return
            }

            1 -> {
                // This branch needs a node, while op 22 below skips the run when node is null.
                viewModel.executeNode(node!!)
                return
            }

            2 -> {
                val computeScreenBounds = node!!
                // Deletion is wrapped as op 14, so the same code runs either at once or after the
                // user confirms.
                val deleteNode = NodeActionFunction(computeScreenBounds, viewModel, 14)
                // A null children list counts as having no children, so such a node is deleted
                // without a prompt.
                val hasChildren = computeScreenBounds.children?.isNotEmpty() == true
                if (!hasChildren) {
                    deleteNode()
                } else {
                    // Deleting a node with children needs confirmation
                    viewModel.showConfirmDialog(
                        title = "重要提示",
                        message = "该操作不可恢复。是否确定删除当前节点及其子节点？",
                        action = ActionHandler(deleteNode, 21),
                    )
                }
                return
            }

            3 -> {
                val it = node!!
                val parent2 = it.parent
                if (parent2 != null) {
                    parent2.moveUp(it)
                }
                // The save is scheduled even when the node has no parent and nothing moved.
                viewModel.scheduleSave()
                return
            }

            4 -> {
                val it = node!!
                val parent3 = it.parent
                if (parent3 != null) {
                    parent3.moveDown(it)
                }
                viewModel.scheduleSave()
                return
            }

            5 -> {
                val it = node!!
                val parent4 = it.parent
                if (parent4 != null) {
                    // The limit counts the copied subtree plus the node counter's total, for
                    // example 300 + 750 = 1050 > 1000, which shows the warning and adds no copy.
                    val countNodes = it.countNodes() + it.getCounter().nodeCount()
                    if (countNodes > 1000) {
                        viewModel.showNodeLimitWarning()
                    } else {
                        val copy = parent4.copyChild(it)
                        if (copy != null) {
                            viewModel.updateNodeDisplay(copy)
                            viewModel.scheduleSave()
                        }
                    }
                }
                return
            }

            6 -> {
                // pendingNode keeps the source, and the loading flag is reused as the mode: false
                // here means copy, and op 7 sets it to true for move.
                viewModel.pendingNode.value = node
                viewModel.loading.value = false
                val ep = '“'.toString()
                val ne = '”'.toString()
                viewModel.showMessageDialog(
                    title = "复制节点",
                    message = "节点已复制到剪贴板，请选择一个目标节点，并执行${ep}复制到这里${ne}操作，来完成复制",
                )
                return
            }

            7 -> {
                viewModel.pendingNode.value = node
                viewModel.loading.value = true
                viewModel.showMessageDialog(
                    title = "移动节点",
                    message = "要移动该节点，请选择一个目标节点，并执行${'“'}移动到这里${'”'}操作",
                )
                return
            }

            8 -> {
                // Op 8 runs on the destination, and with no pending source it does nothing.
                val target = viewModel.pendingNode.value ?: return
                val isMove = viewModel.loading.value
                val it = node!!
                // Only a copy adds nodes, so the limit check is skipped for a move.
                if (!isMove) {
                    val countNodes = target.countNodes() + it.getCounter().nodeCount()
                    if (countNodes > 1000) {
                        viewModel.showNodeLimitWarning()
                        return
                    }
                }
                // A node cannot be moved into itself or one of its descendants
                val detectCycle: Boolean
                if (isMove) {
                    if (it == target) {
                        detectCycle = true
                    } else {
                        // This walks up from the destination; if the pending source is found among
                        // its ancestors, the move would put the source inside its own subtree.
                        var p = it.parent
                        var flag = false
                        while (p != null) {
                            if (p == target) {
                                flag = true
                                break
                            }
                            p = p.parent
                        }
                        detectCycle = flag
                    }
                    if (detectCycle) {
                        viewModel.showMessageDialog(title = "提示", message = "无方将节点移动到其内部或自身")
                        return
                    }
                }
                // The check uses the destination's current children, so a destination that is
                // already at define.maxChildrenCount rejects both copy and move.
                val maxChildren = it.children?.size ?: 0
                if (maxChildren >= it.define.maxChildrenCount) {
                    viewModel.showMessageDialog(title = "提示", message = "该节点无法添加更多节点")
                    return
                }
                // The source configuration goes through encode and decode, so the new node gets
                // its own config object instead of sharing the source's.
                val config = NodeConfig.decode(target.config.encode())!!
                val newNode = FlowNode(config, viewModel::getComponent)
                it.addChild(null, newNode)
                if (isMove) {
                    // A move is a copy followed by detaching the source; a source with no parent
                    // is not removed.
                    target.parent?.removeChild(target)
                }
                // Clearing the pending state stops a second click from repeating the copy or move.
                viewModel.pendingNode.value = null
                viewModel.loading.value = false
                viewModel.updateNodeDisplay(newNode)
                viewModel.scheduleSave()
                return
            }

            9 -> {
                val it = node
                val onEdited = NodeConfigAction(it, viewModel, 5)
                // The component is saved in the view model's scope, and the result replaces the
                // node through NodeConfigAction op 5.
                viewModel.viewModelScope.launch(
                    block = { SaveComponentCoroutine(viewModel, it!!, onEdited).run() },
                )
                return
            }

            10 -> {
                run {
                    val onEdited = NodeConfigAction(node, viewModel, 3)
                    // Op 3 inserts the picked configuration as the next sibling of this node.
                    viewModel.pickComponent(null, onEdited)
                    return@run
                }
            }

            11 -> {
                val it = node!!
                val onEdited = NodeConfigAction(it, viewModel, 4)
                val dstImages = viewModel.images
                val dstVars = viewModel.variants
                // A node with no component, or one whose stored node text does not decode, is left
                // unchanged.
                val comp = it.component
                if (comp != null) {
                    val config = NodeConfig.decode(comp.node)
                    if (config != null) {
                        val params = it.config
                        val outVars = LinkedHashSet<Variable>()
                        // Output variables are gathered before replaceInVars runs, while input
                        // variables are gathered after it, so the inputs added are the ones left
                        // after the remap.
                        config.getOutVars(outVars, comp.variants, true)
                        // Each variable is added only if it is not already present, so running
                        // this again does not create duplicates in the script's lists.
                        dstVars.addAll(outVars.filter { v -> !dstVars.contains(v) })
                        val remapper = LambdaDispatch(6, comp, params)
                        config.replaceInVars(remapper)
                        val inVars = LinkedHashSet<Variable>()
                        config.getInVars(inVars, comp.variants, true)
                        dstVars.addAll(inVars.filter { v -> !dstVars.contains(v) })
                        val images = LinkedHashSet<String>()
                        config.getImages(images, comp.images)
                        dstImages.addAll(images.filter { img -> !dstImages.contains(img) })
                        // Op 4 replaces the node with the inlined configuration in the same
                        // position.
                        onEdited(config)
                    }
                }
                return
            }

            12 -> {
                val mapper = MappingFunction(18)
                val it = node
                val onEdited = NodeConfigAction(it, viewModel, 2)
                // The mapper goes to the picker, and op 2 wraps this node inside the picked one.
                viewModel.pickComponent(mapper, onEdited)
                return
            }

            13 -> {
                run {
                    val cmp = node
                    val onComponentPicked2 = ActionHandler(cmp, 20)
                    val onEdited = NodeConfigAction(node, viewModel, 1)
                    // Op 1 makes the picked node the only child of this node and moves this node's
                    // children under it.
                    viewModel.pickComponent(onComponentPicked2, onEdited)
                    return@run
                }
            }

            14 -> {
                val it = node!!
                val parent7 = it.parent
                // A root node has no parent to remove it from, so the open root is cleared
                // instead.
                if (parent7 == null) {
                    viewModel.openNode(null, false)
                } else {
                    it.parent?.removeChild(it)
                    viewModel.selectNode(null)
                }
                viewModel.scheduleSave()
                return
            }

            15 -> {
                val onEdited = NodeConfigAction(node, viewModel, 0)
                // The coroutine built by SuspendTask code 26 returns a configuration that
                // NodeConfigAction op 0 adds as a child.
                val coroutineToRun = SuspendTask(viewModel, onEdited, 26)
                viewModel.viewModelScope.launch(block = coroutineToRun)
                return
            }

            16 -> {
                // Ops 16, 19 and 24 open the same single-node edit dialog.
                NodeEditDialog(
                    dialogRepo = viewModel.dialogs,
                    viewModel = viewModel,
                    state = node!!,
                ).show(null, true)
                return
            }

            17 -> {
                // Replace the node by its own children
                val it = node!!
                val parent8 = it.parent
                val restoredChildren = it.children
                val parentChildren = parent8?.children
                // -1 marks a root, or a parent with no child list, so the children cannot be put
                // into a parent.
                val cnt = if (parent8 == null || parentChildren == null) -1 else parentChildren.indexOf(it)
                parent8?.removeChild(it)
                if (cnt >= 0) {
                    // The children are copied before clearChildren, so the loop still has them to
                    // re-insert.
                    val snapshot = restoredChildren?.toList()
                    it.clearChildren()
                    snapshot?.forEachIndexed { i, child ->
                        if (parent8 != null) {
                            // Offsetting by i keeps the order: a node at index 2 with children A
                            // and B leaves A at 2 and B at 3.
                            parent8.addChild(cnt + i, child)
                        }
                    }
                } else {
                    // A root has no parent to take its children, so its only child (NodeBar allows
                    // no more) is handed to openNode instead.
                    viewModel.openNode(restoredChildren?.firstOrNull(), false)
                }
                viewModel.selectNode(null)
                viewModel.scheduleSave()
                return
            }

            18 -> {
                node!!.component?.let {
                    // The current script is saved first, then the editor switches to the node's
                    // component.
                    viewModel.saveScript(viewModel.scriptState.value)
                    viewModel.editingComponent.value = it
                }
                return
            }

            19 -> {
                NodeEditDialog(
                    dialogRepo = viewModel.dialogs,
                    viewModel = viewModel,
                    state = node!!,
                ).show(null, true)
                return
            }

            20 -> {
                // Op 8 adds the pick as a child, or opens it as a root when node is null.
                viewModel.pickComponent(null, NodeConfigAction(node, viewModel, 8))
                return
            }

            21 -> {
                val onEdited = NodeConfigAction(node, viewModel, 7)
                // Op 7 adds the result as a child, or opens it as a new root when node is null.
                val coroutineToRun = SuspendTask(viewModel, onEdited, 26)
                viewModel.viewModelScope.launch(block = coroutineToRun)
                return
            }

            22 -> {
                val node = node
                if (node != null) {
                    viewModel.executeNode(node)
                }
                return
            }

            23 -> {
                // Focus moves to the parent; for a root this passes null.
                viewModel.setFocusedNode(node?.parent)
                return
            }

            24 -> {
                NodeEditDialog(
                    dialogRepo = viewModel.dialogs,
                    viewModel = viewModel,
                    state = node!!,
                ).show(null, true)
                return
            }

            25 -> {
                val it = node!!
                val parent9 = it.parent
                if (parent9 == null) {
                    viewModel.openNode(null, false)
                } else {
                    it.parent?.removeChild(it)
                    viewModel.selectNode(null)
                }
                viewModel.scheduleSave()
                return
            }

            26 -> {
                // This pairs with op 23 to move focus down to this node.
                viewModel.setFocusedNode(node)
                return
            }

            27 -> {
                val it = node!!
                val parent10 = it.parent
                if (parent10 != null) {
                    parent10.moveUp(it)
                }
                viewModel.scheduleSave()
                return
            }

            29 -> {
                // 批量编辑子节点: the children's common inputs, delay, timeout and repeat in one dialog.
                val it = viewModel
                // The dialog gets the script's arguments, variables, images and component and
                // script lists, plus two editor callbacks built from the view model.
                BatchEditDialog(
                    it.dialogs, node!!, it.scriptState.value?.args, it.variants, it.images, it.localComponents,
                    it.componentRepo.favComponentsView.value, it.componentRepo.systemComponentsView.value,
                    it.editingComponent.value, it.scriptRepo.scripts.value, it.scriptState.value,
                    EditorLambda(it, 4), EditorActionHandler(it, 3),
                ).show({ _ -> node.children?.forEach { c -> it.updateNodeDisplay(c) }; it.scheduleSave() }, true)
                return
            }

            else -> {
                // Op 28 and any unknown code move the node down, the same as op 4.
                val it = node!!
                val parent11 = it.parent
                if (parent11 != null) {
                    parent11.moveDown(it)
                }
                viewModel.scheduleSave()
                return
            }
        }
    }
}
