/*
 * Builds the action bar for a flow node. NodeBar reads four booleans from the node's definition
 * and from its parent's children, then remembers six callbacks keyed on the view model and the
 * node. It passes all of these to NodeBarWrapper, which draws two action buttons. The first button
 * toggles a local expanded flag and supplies menu content built from that flag, five callbacks and
 * the four booleans. The second button calls the delete callback directly.
 */
package app.editor.canvasfloat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BuildCircle
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import app.actions.ClearClickAction
import app.editor.CanvasEditorKeys
import app.editor.FlowNode
import ui.editor.canvas.NodeActionFunction
import ui.editor.canvas.nodeActionButton

@Composable
fun NodeBar(state: FlowNode) {
    val viewModel = CanvasEditorKeys.scriptEditorViewModel.current
    val hasChildLimit = state.define.maxChildrenCount > 0
    // A root node gives false. Otherwise the parent's child count, with null counted as 0, is
    // compared with the parent's limit. For example, a limit of 3 with 2 children gives true, 3
    // children gives false, and a limit of 0 always gives false.
    val hasChildCapacity = state.parent?.let { target ->
        (target.children?.size ?: 0) < target.define.maxChildrenCount
    } ?: false
    // With no parent, or with children that are null or empty, the fallback is the node itself, so
    // both flags are false. These comparisons use equals, not identity.
    val isNotFirst = (state.parent?.children?.firstOrNull() ?: state) != state
    val isNotLast = (state.parent?.children?.lastOrNull() ?: state) != state
    // Arguments are matched by position. The first four callbacks fill delete, remark, move and
    // insert, and the last two fill copy and then paste.
    NodeBarWrapper(
        hasChildLimit,
        isNotFirst,
        isNotLast,
        hasChildCapacity,
        remember(viewModel, state) { NodeActionFunction(viewModel, state, 24) },
        remember(viewModel, state) { NodeActionFunction(viewModel, state, 26) },
        remember(state, viewModel) { NodeActionFunction(state, viewModel, 27) },
        remember(state, viewModel) { NodeActionFunction(state, viewModel, 28) },
        remember(state, viewModel) { ReloadComponentsContinuation(state, viewModel, 1) },
        remember(state, viewModel) { ReloadComponentsContinuation(state, viewModel, 0) }
    )
}

/**
 * Renders the wrapper with every flag set to true and ClearClickAction callbacks, so no view model
 * or node is needed.
 */
@Preview
@Composable
fun NodeBarPreview() {
    NodeBarWrapper(
        true,
        true,
        true,
        true,
        remember { ClearClickAction(15) },
        remember { ClearClickAction(15) },
        remember { ClearClickAction(15) },
        remember { ClearClickAction(15) },
        remember { ClearClickAction(15) },
        remember { ClearClickAction(15) }
    )
}

@Composable
fun NodeBarWrapper(
    hasChildLimit: Boolean,
    isNotFirst: Boolean,
    isNotLast: Boolean,
    hasChildCapacity: Boolean,
    onDeleteAction: () -> Unit,
    onAlterRemarkAction: () -> Unit,
    onMoveAction: () -> Unit,
    onInsertAction: () -> Unit,
    onCopyAction: () -> Unit,
    onPasteAction: () -> Unit,
) {
    // This flag belongs to this wrapper instance. It is also passed into the menu content, so the
    // button and the menu read and write the same value.
    val menuExpanded = remember { mutableStateOf(false) }

    // Each click inverts the current value; for example, false becomes true.
    nodeActionButton(
        Icons.Outlined.MoreHoriz,
        MaterialTheme.colorScheme.secondary,
        onClick = { setStateValue(menuExpanded, !menuExpanded.value) },
        content = AccountViewModel(
            menuExpanded,
            onAlterRemarkAction,
            onMoveAction,
            onInsertAction,
            onCopyAction,
            onPasteAction,
            hasChildLimit,
            isNotFirst,
            isNotLast,
            hasChildCapacity,
        )
    )

    nodeActionButton(
        Icons.Outlined.BuildCircle,
        MaterialTheme.colorScheme.tertiary,
        onClick = onDeleteAction,
        content = ColorPickerState.f
    )
}

/**
 * Writes the given value unconditionally; the caller does the toggling.
 */
fun setStateValue(stateHolder: MutableState<Boolean>, isExpandedState: Boolean) {
    stateHolder.value = isExpandedState
}
