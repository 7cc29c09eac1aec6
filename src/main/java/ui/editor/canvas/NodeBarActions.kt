package ui.editor.canvas

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel

/** The node bar's view-model actions, each one a [NodeActionFunction] op. */
fun FlowNode.getParent(): FlowNode? = parent

/** Deletes the node with its children, asking first when it has any (op 2). */
fun ScriptEditorViewModel.cut(node: FlowNode) = NodeActionFunction(node, this, 2)()

/** Removes only the node itself; its children take its place in the parent (op 17). */
fun ScriptEditorViewModel.cutWrapper(node: FlowNode) = NodeActionFunction(node, this, 17)()

fun ScriptEditorViewModel.moveNode(node: FlowNode, up: Boolean) = NodeActionFunction(node, this, if (up) 3 else 4)()

/** Puts the node on the clipboard for a later paste (op 6). */
fun ScriptEditorViewModel.copy(node: FlowNode) = NodeActionFunction(node, this, 6)()

/** Marks the node to be moved by the next paste (op 7). */
fun ScriptEditorViewModel.moveTo(node: FlowNode) = NodeActionFunction(node, this, 7)()

/**
 * Pastes the pending node next to [node] (into its parent) or into [node] (op 8); with [clone] the
 * node is duplicated in place instead (op 5).
 */
fun ScriptEditorViewModel.pasteNode(node: FlowNode, aside: Boolean, clone: Boolean = false) = when {
    clone -> NodeActionFunction(node, this, 5)()
    aside -> NodeActionFunction(node.parent, this, 8)()
    else -> NodeActionFunction(node, this, 8)()
}

/** Replaces a component call by the component's own nodes (op 11). */
fun ScriptEditorViewModel.unwrapNode(node: FlowNode) = NodeActionFunction(node, this, 11)()

fun ScriptEditorViewModel.saveAsComponent(node: FlowNode) = NodeActionFunction(node, this, 9)()

/** Opens the node's component for editing (op 18). */
fun ScriptEditorViewModel.showAsLauncher(node: FlowNode) = NodeActionFunction(node, this, 18)()

/** Opens the node's edit dialog (op 16). */
fun ScriptEditorViewModel.popupLauncher(node: FlowNode) = NodeActionFunction(node, this, 16)()

/** Picks a node to add as a child of [node] (op 0). */
@Suppress("UNUSED_PARAMETER")
fun ScriptEditorViewModel.add(node: FlowNode, index: Int) = NodeActionFunction(node, this, 0)()

/** Picks a node to add right after [node] (op 10). */
fun ScriptEditorViewModel.addNeighbor(node: FlowNode) = NodeActionFunction(node, this, 10)()

/** Picks a node that takes [node]'s place and holds it (op 12). */
fun ScriptEditorViewModel.addParent(node: FlowNode) = NodeActionFunction(node, this, 12)()

fun ScriptEditorViewModel.remove(node: FlowNode) = NodeActionFunction(node, this, 2)()

/** Edits the node's children together (op 29). */
fun ScriptEditorViewModel.batchEdit(node: FlowNode) = NodeActionFunction(node, this, 29)()

fun ScriptEditorViewModel.rename(node: FlowNode) = NodeActionFunction(node, this, 24)()

/** The "more" menu of the node bar; every item runs its action and closes the menu. */
@Composable
fun NodeBarMenuContent(
    on: MutableState<Boolean>,
    onCopyClick: () -> Unit,
    onMoveClick: () -> Unit,
    onPasteAsNeighborClick: () -> Unit,
    onPasteAsChildClick: () -> Unit,
    onCloneClick: () -> Unit,
    onDetachClick: () -> Unit,
    onAddComponentClick: () -> Unit,
    onExecuteClick: () -> Unit,
    onPopupLauncherClick: () -> Unit,
    onBatchEditClick: () -> Unit,
    canPasteAside: Boolean,
    enabled: Boolean,
    canPasteIn: Boolean,
    showAsLauncher: Boolean,
    canSaveAsComponent: Boolean,
    detachComponentEnabled: Boolean,
) = DropdownMenu(expanded = on.value, onDismissRequest = { on.value = false }) {
    @Composable
    fun item(label: String, itemEnabled: Boolean, action: () -> Unit) = DropdownMenuItem(
        text = { Text(label) },
        onClick = { action(); on.value = false },
        enabled = itemEnabled,
    )
    item("复制", enabled, onCopyClick)
    item("移动节点到...", enabled, onMoveClick)
    item("粘贴到后面", enabled && canPasteAside, onPasteAsNeighborClick)
    item("粘贴到内部", enabled && canPasteIn, onPasteAsChildClick)
    item("克隆", enabled && canPasteAside, onCloneClick)
    HorizontalDivider()
    item("拆分组件", enabled && detachComponentEnabled, onDetachClick)
    item("保存为组件", enabled && canSaveAsComponent, onAddComponentClick)
    item("编辑组件", enabled && showAsLauncher, onExecuteClick)
    // detachComponentEnabled is true when the node has children.
    item("批量编辑子节点", enabled && detachComponentEnabled, onBatchEditClick)
    HorizontalDivider()
    item("编辑节点", enabled, onPopupLauncherClick)
}

/** The add menu of the side bar; every item runs its action and closes the menu. */
@Composable
fun NodeSideBarContent(
    on: MutableState<Boolean>,
    onAddClick: () -> Unit,
    onAddNeighborClick: () -> Unit,
    onAddParentClick: () -> Unit,
    onCopyClick: () -> Unit,
    onPasteAsChildClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onRenameClick: () -> Unit,
    canAddChild: Boolean,
    canAddNeighbor: Boolean,
    @Suppress("UNUSED_PARAMETER") canAddParent: Boolean,
) = DropdownMenu(expanded = on.value, onDismissRequest = { on.value = false }) {
    @Composable
    fun item(label: String, itemEnabled: Boolean, action: () -> Unit) = DropdownMenuItem(
        text = { Text(label) },
        onClick = { action(); on.value = false },
        enabled = itemEnabled,
    )
    item("添加子节点", canAddChild, onAddClick)
    item("添加同级节点", canAddNeighbor, onAddNeighborClick)
    item("插入父节点", true, onAddParentClick)
    item("复制", true, onCopyClick)
    item("粘贴到内部", canAddChild, onPasteAsChildClick)
    HorizontalDivider()
    item("编辑", true, onRenameClick)
    item("删除", true, onRemoveClick)
}
