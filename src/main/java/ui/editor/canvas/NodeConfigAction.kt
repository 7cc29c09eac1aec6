/*
 * Receives a node configuration, usually from a component picker, edit dialog or coroutine, and
 * adds it to the tree around a reference node in a way chosen by op. Each branch builds a FlowNode
 * that resolves components through the view model. Before most insertions it checks that the new
 * node's count plus the reference node's counter total stays within 1000. On success it refreshes
 * and selects the new node, or opens it as the root, and then schedules a save.
 */
package ui.editor.canvas

import app.editor.*
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import com.evdanix.app.zalnebex.core.node.NodeConfig

/**
 * node is where the configuration is placed; in ops 7 and else it may be null, and in that case
 * the new node becomes the root.
 */
class NodeConfigAction(
    private val node: FlowNode?,
    private val viewModel: ScriptEditorViewModel,
    private val op: Int,
) : (NodeConfig) -> Unit {
    /**
     * Ops 0, 1, 2, 3, 4 and 6 enable the new node explicitly; the rest keep the enabled state the
     * node gets from its config.
     */
    override fun invoke(config: NodeConfig) {
        when (op) {
            0 -> {
                val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                newNode.setEnabledFlag(true)
                val it = node!!
                // For example, a new subtree of 5 plus a counter total of 996 gives 1001, which
                // shows the warning and changes nothing.
                val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                if (countNodes > 1000) {
                    viewModel.showNodeLimitWarning()
                } else {
                    it.addChild(null, newNode)
                    viewModel.updateNodeDisplay(newNode)
                    viewModel.selectNode(newNode)
                    viewModel.scheduleSave()
                }
                return
            }

            1 -> {
                // The new node takes over the children of the current node
                val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                newNode.setEnabledFlag(true)
                val it = node!!
                val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                if (countNodes > 1000) {
                    viewModel.showNodeLimitWarning()
                } else {
                    // Children are moved before newNode is added, so newNode is not among the
                    // nodes being moved.
                    it.children?.forEach { c -> newNode.addChild(null, c) }
                    it.clearChildren()
                    it.addChild(null, newNode)
                    viewModel.updateNodeDisplay(newNode)
                    viewModel.selectNode(newNode)
                    viewModel.scheduleSave()
                }
                return
            }

            2 -> {
                // The new node takes the place of the current node and wraps it
                val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                newNode.setEnabledFlag(true)
                val it = node!!
                val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                if (countNodes > 1000) {
                    viewModel.showNodeLimitWarning()
                } else {
                    val parent = it.parent
                    // -1 means the node is a root, and then newNode becomes the root through
                    // openNode.
                    var idx = parent?.children?.indexOf(it) ?: -1
                    if (idx >= 0) {
                        parent?.removeChild(it)
                        parent?.addChild(idx, newNode)
                    }
                    // The old node is reattached as the wrapper's only child after it has left its
                    // parent.
                    newNode.addChild(null, it)
                    if (idx < 0) {
                        viewModel.openNode(newNode, false)
                    } else {
                        viewModel.updateNodeDisplay(newNode)
                        viewModel.selectNode(newNode)
                    }
                    viewModel.scheduleSave()
                }
                return
            }

            3 -> {
                val it = node!!
                val parent = it.parent
                if (parent != null) {
                    // A root has no siblings, so for op 3 on a root nothing happens.
                    val index = parent.children?.indexOf(it) ?: -1
                    if (index >= 0) {
                        val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                        newNode.setEnabledFlag(true)
                        val diff = it.getCounter().nodeCount()
                        if (newNode.countNodes() + diff > 1000) {
                            viewModel.showNodeLimitWarning()
                        } else {
                            parent.addChild(index + 1, newNode)
                            viewModel.updateNodeDisplay(newNode)
                            viewModel.selectNode(newNode)
                            viewModel.scheduleSave()
                        }
                    }
                }
                return
            }

            4 -> {
                val it = node!!
                val newNode = FlowNode(config, viewModel::getComponent)
                newNode.setEnabledFlag(true)
                val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                // One is taken off because the replaced node leaves: 3 + 998 = 1001 gives 1000,
                // which passes the check.
                val expected = countNodes - 1
                if (expected > 1000) {
                    viewModel.showNodeLimitWarning()
                } else {
                    val parent = it.parent
                    if (parent != null) {
                        // The result of removeChild is used as the old position, and a negative
                        // result skips re-insertion.
                        val index = parent.removeChild(it)
                        if (index >= 0) {
                            parent.addChild(index, newNode)
                        }
                        viewModel.updateNodeDisplay(newNode)
                        viewModel.selectNode(newNode)
                    } else {
                        viewModel.openNode(newNode, false)
                    }
                    viewModel.scheduleSave()
                }
                return
            }

            5 -> {
                val it = node!!
                // Unlike op 4, this replacement has no limit check and does not set the enabled
                // flag.
                val newNode = FlowNode(config, viewModel::getComponent)
                val parent = it.parent
                if (parent != null) {
                    val index = parent.removeChild(it)
                    if (index >= 0) {
                        parent.addChild(index, newNode)
                    }
                    viewModel.updateNodeDisplay(newNode)
                    viewModel.selectNode(newNode)
                } else {
                    viewModel.openNode(newNode, false)
                }
                viewModel.scheduleSave()
                return
            }

            6 -> {
                val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                newNode.setEnabledFlag(true)
                val it = node!!
                val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                if (countNodes > 1000) {
                    viewModel.showNodeLimitWarning()
                } else {
                    it.addChild(null, newNode)
                    // Besides adding the child, op 6 also enables the reference node.
                    it.setEnabledFlag(true)
                    viewModel.updateNodeDisplay(newNode)
                    viewModel.selectNode(newNode)
                    viewModel.scheduleSave()
                }
                return
            }

            7 -> {
                val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                if (node == null) {
                    // With no reference node, only the new subtree counts toward the limit.
                    val countNodes = newNode.countNodes()
                    if (countNodes > 1000) {
                        viewModel.showNodeLimitWarning()
                    } else {
                        viewModel.openNode(newNode, false)
                        viewModel.scheduleSave()
                    }
                } else {
                    val it = node
                    val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                    if (countNodes > 1000) {
                        viewModel.showNodeLimitWarning()
                    } else {
                        it.addChild(null, newNode)
                        viewModel.updateNodeDisplay(newNode)
                        viewModel.selectNode(newNode)
                        viewModel.scheduleSave()
                    }
                }
                return
            }

            else -> {
                val newNode = FlowNode(config) { id -> viewModel.getComponent(id) }
                if (node == null) {
                    // Here the root is opened with true and without a limit check, unlike op 7.
                    viewModel.openNode(newNode, true)
                    viewModel.scheduleSave()
                } else {
                    val it = node
                    val countNodes = newNode.countNodes() + it.getCounter().nodeCount()
                    if (countNodes > 1000) {
                        viewModel.showNodeLimitWarning()
                    } else {
                        it.addChild(null, newNode)
                        viewModel.updateNodeDisplay(newNode)
                        viewModel.selectNode(newNode)
                        viewModel.scheduleSave()
                    }
                }
                return
            }
        }
    }
}
