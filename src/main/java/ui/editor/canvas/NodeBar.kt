/*
 * Builds the per-node action controls of the editor canvas: a horizontal bar with move, delete and
 * overflow buttons, and a vertical side bar with add and build buttons. NodeBar and NodeSideBar
 * read a FlowNode, its parent and the view model from LocalEditorViewModel, and work out which
 * actions the child limits in each define allow. They then hand plain booleans and lambdas to the
 * stateless NodeBarWrapper and NodeSideBarWrapper, which lay out NodeActionButton instances.
 * Buttons that open menus keep a remembered open flag and compose the menu inside the button. The
 * preview drives NodeBarWrapper with fixed values and no-op callbacks.
 */
package ui.editor.canvas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.ArrowCircleDown
import androidx.compose.material.icons.outlined.ArrowCircleUp
import androidx.compose.material.icons.outlined.BuildCircle
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.editor.FlowNode
import app.editor.LocalEditorViewModel
import app.ui.others.MenuOrFieldContent

/**
 * Icon button of a fixed square size whose tint comes from contentColor, with the icon kept at 24
 * dp whatever the button size. content is composed in the same centered Box after the icon; the
 * delete, overflow and add buttons put their menus there, and buttons with no menu pass an empty
 * lambda.
 */
@Composable
fun NodeActionButton(
    icon: ImageVector,
    tint: Color,
    size: Dp = 32.dp,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) = IconButton(
    onClick = onClick,
    modifier = Modifier
        .size(size),
    enabled = enabled,
    colors = IconButtonDefaults.iconButtonColors(
        contentColor = tint,
    ),
    content = {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.size(size),
        ) {
            // No content description is given, so screen readers get no label for the icon.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            content()
        }
    },
)

/**
 * Derives every enable flag for one node from its position under its parent and from the child
 * limits, then wires each action to the view model. The flags and lambdas are passed by position,
 * so their order must match NodeBarWrapper's parameter list exactly.
 */
@Composable
fun NodeBar(node: FlowNode) {
    val children = node.children
    // Comes from the composition local, so the view model is whichever one the nearest provider
    // above this composable supplies.
    val viewModel = LocalEditorViewModel.current
    // A null parent means the node is the root.
    val parent = node.getParent()
    val maxSiblingsReached =
        // A root's children can't take its place unless there is one, for the opened root is a single node.
        if (parent == null) (children?.size ?: 0) > 1
        else {
            // Count after the node is replaced by its own children: the parent's children, minus
            // the node, plus the node's children, with a null sibling list counting as just the
            // node. For example, 3 siblings and 2 children give 3 + 2 - 1 = 4, so a
            // maxChildrenCount of 4 keeps cut enabled and a limit of 3 disables it.
            val futureSiblingsCount = (parent.children?.size ?: 1) + (children?.size ?: 0) - 1
            val max = parent.define.maxChildrenCount
            max < futureSiblingsCount
        }
    // Compared with the first sibling, falling back to the node itself when there is no parent or
    // no sibling list, so neither a root nor a first child can move up; the comparison uses
    // FlowNode's equals.
    val moveUpEnabled = (parent?.children?.firstOrNull() ?: node) != node
    // Same check against the last sibling, so a root or a last child can't move down.
    val moveDownEnabled = (parent?.children?.lastOrNull() ?: node) != node
    // Only reaches the delete menu as inputEnabled; the delete button itself always stays
    // clickable.
    val cutEnabled = !maxSiblingsReached
    // Pasting beside the node needs a parent with room for one more child, so a root never can.
    val canPasteAside = parent != null && (parent.children?.size ?: 0) < parent.define.maxChildrenCount
    // Pasting into the node needs a pending node and a define that allows children at all; the
    // node's current child count is not checked here.
    val canPasteIn = viewModel.pendingNode.value != null && node.define.maxChildrenCount > 0
    // A null component gives null == false, which is false, so only a non-system component can be
    // saved.
    val canSaveAsComponent = node.component?.isSystem == false
    val showAsLauncher = node.component != null
    // Detach needs at least one child; a null list and an empty list both disable it.
    val detachComponentEnabled = !children.isNullOrEmpty()
    val loading = viewModel.loading.value
    NodeBarWrapper(
        cutEnabled,
        moveUpEnabled,
        moveDownEnabled,
        canPasteAside,
        canPasteIn,
        loading,
        showAsLauncher,
        canSaveAsComponent,
        detachComponentEnabled,
        {
            viewModel.cut(node)
        },
        { viewModel.cutWrapper(node) },
        { viewModel.moveNode(node, true) },
        { viewModel.moveNode(node, false) },
        { viewModel.copy(node) },
        { viewModel.moveTo(node) },
        { viewModel.pasteNode(node, true) },
        { viewModel.pasteNode(node, false) },
        { viewModel.pasteNode(node, true, clone = true) },
        { viewModel.unwrapNode(node) },
        { viewModel.saveAsComponent(node) },
        { viewModel.showAsLauncher(node) },
        { viewModel.popupLauncher(node) },
        { viewModel.batchEdit(node) },
    )

}

/**
 * Renders the bar with fixed flags (launcher hidden, detach off, the rest on) and no-op actions,
 * once in a light theme and once in a dark one.
 */
@PreviewLightDark
@Composable
fun NodeBarPreview() {
    NodeBarWrapper(
        true,
        true,
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
    )
}

/**
 * Stateless layout of the bar: every flag and action comes from the caller, and the buttons are
 * spread evenly across the full width on the surface color.
 */
@Composable
fun NodeBarWrapper(
    cutEnabled: Boolean,
    moveUpEnabled: Boolean,
    moveDownEnabled: Boolean,
    canPasteAside: Boolean,
    canPasteIn: Boolean,
    loading: Boolean,
    showAsLauncher: Boolean,
    canSaveAsComponent: Boolean,
    detachComponentEnabled: Boolean,
    onCutClick: () -> Unit,
    onCutWrapperClick: () -> Unit,
    onMoveUpClick: () -> Unit,
    onMoveDownClick: () -> Unit,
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
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.surface),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.Top
) {
    // The move buttons open no menu, so their enabled flag alone decides whether they respond.
    NodeActionButton(
        Icons.Outlined.ArrowCircleUp,
        MaterialTheme.colorScheme.outline,
        onClick = onMoveUpClick,
        enabled = moveUpEnabled,
        content = {

        }
    )

    NodeActionButton(
        Icons.Outlined.ArrowCircleDown,
        MaterialTheme.colorScheme.outline,
        onClick = onMoveDownClick,
        enabled = moveDownEnabled,
        content = {}
    )

    // Open flag of the delete menu, remembered so it survives recomposition; a click sets it and
    // onDismiss clears it.
    val cutOn = remember { mutableStateOf(false) }
    NodeActionButton(
        Icons.Outlined.DeleteForever,
        MaterialTheme.colorScheme.outline,
        onClick = { cutOn.value = true },
        content = {

            MenuOrFieldContent(
                on = cutOn,
                onDismiss = { cutOn.value = false },
                doAction = {
                    onCutClick()
                },
                doWrapperAction = {
                    onCutWrapperClick()
                },
                inputEnabled = cutEnabled
            )
        }
    )

    // The click only opens the menu. loading marks a pending move (op 7), which op 8's paste reads.
    val otherOptionsOn = remember { mutableStateOf(false) }

    // The overflow menu receives every remaining flag and action, while its own enabled argument
    // is fixed to true.
    NodeActionButton(
        Icons.Outlined.MoreHoriz,
        MaterialTheme.colorScheme.secondary,
        onClick = { otherOptionsOn.value = true },
        content = {

            NodeBarMenuContent(
                on = otherOptionsOn,
                onCopyClick = { onCopyClick() },
                onMoveClick = { onMoveClick() },
                onPasteAsNeighborClick = { onPasteAsNeighborClick() },
                onPasteAsChildClick = { onPasteAsChildClick() },
                onCloneClick = { onCloneClick() },
                onDetachClick = { onDetachClick() },
                onAddComponentClick = { onAddComponentClick() },
                onExecuteClick = { onExecuteClick() },
                onPopupLauncherClick = { onPopupLauncherClick() },
                onBatchEditClick = { onBatchEditClick() },
                canPasteAside = canPasteAside,
                enabled = true,
                canPasteIn = canPasteIn,
                showAsLauncher = showAsLauncher,
                canSaveAsComponent = canSaveAsComponent,
                detachComponentEnabled = detachComponentEnabled,
            )

        },
    )

}

/**
 * Side bar for one node: computes the add limits from the node and its parent, and maps actions to
 * the view model, with the build button calling popupLauncher.
 */
@Composable
fun NodeSideBar(
    modifier: Modifier,
    node: FlowNode,
) {
    val define = node.define
    val children = node.children
    val viewModel = LocalEditorViewModel.current
    // A null child list rules out adding a child; otherwise the list must be shorter than
    // maxChildrenCount, so 2 children under a limit of 3 allow one more.
    val canAddChild = children != null && define.maxChildrenCount > children.size
    val parent = node.getParent()
    // A root gets false through the null parent; otherwise the parent must still have room for one
    // more child.
    val canAddNeighbor =
        parent?.define?.maxChildrenCount?.let { maxChildren ->
            maxChildren > parent.children!!.size
        } ?: false
    // Uses the node's own define, so a parent can be inserted only if this node's type accepts
    // children.
    val canAddParent = define.maxChildrenCount > 0
    NodeSideBarWrapper(
        modifier,
        canAddChild,
        canAddNeighbor,
        canAddParent,
        { viewModel.add(node, 0) },
        { viewModel.addNeighbor(node) },
        { viewModel.addParent(node) },
        { viewModel.copy(node) },
        { viewModel.pasteNode(node, false) },
        { viewModel.remove(node) },
        { viewModel.rename(node) },
        { viewModel.popupLauncher(node) },
    )

}

/**
 * Column of two 36 dp buttons; only the add button opens a menu, and that menu receives the three
 * add flags along with its actions.
 */
@Composable
fun NodeSideBarWrapper(
    modifier: Modifier,
    canAddChild: Boolean,
    canAddNeighbor: Boolean,
    canAddParent: Boolean,
    onAddClick: () -> Unit,
    onAddNeighborClick: () -> Unit,
    onAddParentClick: () -> Unit,
    onCopyClick: () -> Unit,
    onPasteAsChildClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onRenameClick: () -> Unit,
    onBuildClick: () -> Unit,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.SpaceAround,
    horizontalAlignment = Alignment.Start
) {
    // Per-instance open flag for the add menu, set when the button is clicked and passed to the
    // menu as on.
    val onAdd = remember { mutableStateOf(false) }
    NodeActionButton(
        Icons.Outlined.AddCircleOutline,
        MaterialTheme.colorScheme.primary,
        size = 36.dp,
        onClick = { onAdd.value = true },
        content = {
            NodeSideBarContent(
                on = onAdd,
                onAddClick = onAddClick,
                onAddNeighborClick = onAddNeighborClick,
                onAddParentClick = onAddParentClick,
                onCopyClick = onCopyClick,
                onPasteAsChildClick = onPasteAsChildClick,
                onRemoveClick = onRemoveClick,
                onRenameClick = onRenameClick,
                canAddChild = canAddChild,
                canAddNeighbor = canAddNeighbor,
                canAddParent = canAddParent,
            )
        }
    )

    // The build button opens no menu and calls onBuildClick directly.
    NodeActionButton(
        Icons.Outlined.BuildCircle,
        MaterialTheme.colorScheme.tertiary,
        size = 36.dp,
        onClick = onBuildClick,
        content = {

        }
    )
}
