/*
 * Shows a floating panel for the focused flow node and keeps the panel's rectangle in editor
 * state. CanvasFloat reads the mark repository flows, places the panel on first display, works out
 * the child list and whether a child can be added, and passes remembered callbacks to
 * CanvasFloatWrapper, which sizes a Surface from the stored rect. moveFloatRect drags or resizes
 * that rect within the available area. Both the first placement and moveFloatRect store the rect
 * through setEditorBounds.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

import app.collections.factory.ArrayToList
import app.editor.EditorActionHandler
import app.editor.EditorCallback
import app.editor.FlowNode
import app.editor.LocalEditorViewModel
import app.editor.ScriptEditorViewModel
import app.math.Clamp
import app.publish2.AppStateHolder
import app.util.ParseQueries

import bounds.IntBounds

import com.evdanix.app.zalnebex.data.model.EditorStatus

import nodes.ClearClickAction

import ui.editor.canvas.NodeActionFunction

@Composable
fun CanvasFloat() {
    // editorFlow and markFlow are collected as Compose state, so a new emission from either
    // recomposes this function and recomputes every derived value below.
    val viewModel: ScriptEditorViewModel = LocalEditorViewModel.current
    val states = viewModel.markRepo
    val editorStates = states.editorFlow.collectAsState()
    val markStates = states.markFlow.collectAsState()
    val editorState = editorStates.value

    //首次显示时靠右并垂直居中
    if (editorState.floatRect == IntRect.Zero) {
        // Runs during composition while the stored rect is IntRect.Zero, and is skipped once
        // setEditorBounds has stored a non-zero rect. Example: canvas 1080x1920 and rounded size
        // 600x960 give x = 1080 - 600 = 480 and y = (1920 - 960) / 2 = 480.
        val rect = viewModel.canvasSize.state.value
        val randomX = ParseQueries.toPx(200.dp)
        val randomY = ParseQueries.toPx(320.dp)
        val newRect = ParseQueries.roundToIntSize(Size(randomX, randomY))
        val newY = (rect.height - newRect.height) / 2
        val newOffset = IntOffset(rect.width - newRect.width, newY)
        val newRect2 = IntRect(offset = newOffset, size = newRect)
        states.setEditorBounds(newRect2)
    }

    val focusedNode = viewModel.focusedNode.value
    val currentNode = viewModel.getCurrentNode()

    // If there is no focused node, or its children are null, this falls back to the current node's
    // children, and to null when neither node exists.
    val nodes: List<FlowNode>? = focusedNode?.children
        ?: if (currentNode != null) ArrayToList.childrenOf(currentNode) else null
    // During a drag the panel is drawn almost fully transparent rather than removed, so it stays
    // composed at its size.
    val alpha = if (markStates.value.isDrag) 0.02f else 0.98f
    val isCurrent = !viewModel.isCurrentComponent()
    // The limit defaults to 1 without a focused node or define. Example: no focused node but a
    // current node gives 1 > 1, so canAddChild is false; with neither node, 1 > 0 is true.
    val maxChildrenCount = focusedNode?.define?.maxChildrenCount ?: 1
    val functionCount = if (focusedNode != null) {
        nodes?.size ?: 0
    } else if (currentNode != null) 1 else 0
    val canAddChild = maxChildrenCount > functionCount
    // Checks only the focused node's own children and ignores the current-node fallback used for
    // nodes.
    val hasChildren = !focusedNode?.children.isNullOrEmpty()

    // Callbacks keyed on focusedNode are rebuilt when focus changes, those keyed only on viewModel
    // persist, and onClickAction is also rebuilt when nodes changes.
    val onClick = remember(viewModel, focusedNode) { NodeActionFunction(viewModel, focusedNode, 23) }
    val onLongClick = remember(viewModel, focusedNode) { NodeActionFunction(viewModel, focusedNode, 19) }
    val onAdd = remember(viewModel, focusedNode) { NodeActionFunction(viewModel, focusedNode, 20) }
    val onChange = remember(viewModel) { EditorActionHandler(viewModel, 9) }
    val onPriority = remember(viewModel) { EditorActionHandler(viewModel, 10) }
    val onRegister = remember(viewModel) { EditorActionHandler(viewModel, 11) }
    val onStart = remember(viewModel) { EditorCallback(viewModel, 19) }
    val onFilter = remember(viewModel, focusedNode) { NodeActionFunction(viewModel, focusedNode, 21) }
    val onEnd = remember(focusedNode, viewModel) { NodeActionFunction(focusedNode, viewModel, 22) }
    val onClickAction = remember(viewModel, focusedNode, nodes) { CanvasFloatCallback(viewModel, focusedNode, nodes) }
    val onValChange = remember(viewModel) { EditorCallback(viewModel, 20) }
    val onRemoveAction = remember(viewModel) { EditorCallback(viewModel, 14) }
    val onFinishLevel = remember(viewModel) { EditorCallback(viewModel, 15) }
    val onEndLevel = remember(viewModel) { EditorCallback(viewModel, 16) }
    val onMethod = remember(viewModel) { EditorCallback(viewModel, 17) }
    val onAddAction = remember(viewModel) { EditorCallback(viewModel, 18) }
    CanvasFloatWrapper(
        editorState = editorState,
        alpha = alpha,
        node = focusedNode,
        children = nodes,
        isCurrent = isCurrent,
        canAddChild = canAddChild,
        hasChildren = hasChildren,
        onClick = onClick,
        onLongClick = onLongClick,
        onAdd = onAdd,
        onChange = onChange,
        onPriority = onPriority,
        onRegister = onRegister,
        onStart = onStart,
        onFilter = onFilter,
        onEnd = onEnd,
        onClickAction = onClickAction,
        onValChange = onValChange,
        onRemoveAction = onRemoveAction,
        onFinishLevel = onFinishLevel,
        onEndLevel = onEndLevel,
        onMethod = onMethod,
        onAddAction = onAddAction
    )
    // A new nodes value cancels the running loadLevels and launches a fresh one; recompositions
    // with an equal list do not relaunch it.
    LaunchedEffect(nodes) {
        loadLevels(nodes, viewModel, markStates)
    }
    // SideEffect runs after every successful composition; the object it runs is rebuilt only when
    // focusedNode, currentNode or viewModel changes.
    SideEffect(remember(focusedNode, currentNode, viewModel) {
        CanvasFloatCallback(0, focusedNode, currentNode, viewModel)
    })
}

/**
 * Reads only the size of floatRect, not its offset, and applies alpha to the whole Surface
 * including its border.
 */
@Composable
fun CanvasFloatWrapper(
    editorState: EditorStatus,
    alpha: Float,
    node: FlowNode?,
    children: List<FlowNode>?,
    isCurrent: Boolean,
    canAddChild: Boolean,
    hasChildren: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onAdd: () -> Unit,
    onChange: (Any?) -> Unit,
    onPriority: (Any?) -> Unit,
    onRegister: (Any?) -> Unit,
    onStart: () -> Unit,
    onFilter: () -> Unit,
    onEnd: () -> Unit,
    onClickAction: () -> Unit,
    onValChange: () -> Unit,
    onRemoveAction: () -> Unit,
    onFinishLevel: () -> Unit,
    onEndLevel: () -> Unit,
    onMethod: () -> Unit,
    onAddAction: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .alpha(alpha)
            .size(
                ParseQueries.toDp(editorState.floatRect.size.width),
                ParseQueries.toDp(editorState.floatRect.size.height)
            ),
        shape = RoundedCornerShape(8.dp),
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        tonalElevation = 3.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(
            width = 1.dp,
            MaterialTheme.colorScheme.surfaceVariant
        ),
        content = { CanvasFloatContent(
            node = node,
            children = children,
            isCurrent = isCurrent,
            canAddChild = canAddChild,
            hasChildren = hasChildren,
            onClick = onClick,
            onLongClick = onLongClick,
            onAdd = onAdd,
            onChange = onChange,
            onPriority = onPriority,
            onRegister = onRegister,
            onStart = onStart,
            onFilter = onFilter,
            onEnd = onEnd,
            onClickAction = onClickAction,
            onValChange = onValChange,
            onRemoveAction = onRemoveAction,
            onFinishLevel = onFinishLevel,
            onEndLevel = onEndLevel,
            onMethod = onMethod,
            onAddAction = onAddAction
        ) }
    )
}

/**
 * A static local: changing a provided value recomposes the whole providing subtree; without a
 * provider the default comes from ClearClickAction(17).
 */
val LocalCanvasFloatState = staticCompositionLocalOf(ClearClickAction(17))

/**
 * A non-null point is a drag delta and axis is ignored; with a null point, axis shifts only the
 * bottom edge; with both null nothing is stored.
 */
fun moveFloatRect(
    states: AppStateHolder,
    point: IntOffset?,
    axis: Int?,
) {
    val newFloatRect: IntRect
    val repoRect = states.serviceUiFlow.state.value.size
    val floatRect = states.editorFlow.state.value.floatRect
    when (point) {
        null -> {
            if (axis == null) {
                return
            }
            // Left, top and right are kept by copy. Example: top 200, bottom 1160 and axis 100
            // give newBottom 1260, clamped against bounds from 700 to the area height.
            val newBottom = axis + floatRect.bottom
            //底部与Top的距离最少为500
            newFloatRect =
                floatRect.copy(bottom = Clamp.clamp(newBottom, IntBounds(floatRect.top + 500, repoRect.height, 1)))
        }

        else -> {
            // The size is kept and each coordinate is clamped so the rect fits the area. Example:
            // left 100, width 600, area width 1080 and point.x 500 give newX 600, clamped against
            // 0 to 480.
            val newX = floatRect.left + point.x
            val newY = floatRect.top + point.y
            newFloatRect = IntRect(
                offset = IntOffset(
                    x = Clamp.clamp(
                        newX,
                        IntBounds(0, repoRect.width - floatRect.width, 1)
                    ), y = Clamp.clamp(newY, IntBounds(0, repoRect.height - floatRect.height, 1))
                ), size = floatRect.size
            )
        }
    }
    states.setEditorBounds(newFloatRect)
}
