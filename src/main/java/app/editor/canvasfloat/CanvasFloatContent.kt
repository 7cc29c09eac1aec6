package app.editor.canvasfloat

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.round
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.util.ParseQueries
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt

/** [ActionInvoker] kind 1: asks, then deletes all of [node]'s children (none listed: an empty list). */
fun CanvasFloatCallback(viewModel: ScriptEditorViewModel, node: FlowNode?, children: List<FlowNode>?) =
    ActionInvoker(viewModel, node, children.orEmpty())

/** [ActionInvoker] of the given kind (kind 0: focus follows the marked node). */
fun CanvasFloatCallback(kind: Int, first: Any?, second: Any?, third: Any?) = ActionInvoker(kind, first, second, third)

/** A state flow read through the `.state` the panel code uses. */
val <T> StateFlow<T>.state: StateFlow<T> get() = this

@Composable
fun ParseQueries.toPx(dp: Dp): Float = with(this) { dp.toPx() }

@Composable
fun ParseQueries.toDp(px: Int): Dp = with(this) { px.toDp() }

fun ParseQueries.roundToIntSize(size: Size): IntSize = IntSize(size.width.roundToInt(), size.height.roundToInt())

/**
 * The floating panel's body: hands the panel's values to [CanvasFloatWrapperContent], each to the
 * slot of the same meaning (drags move/resize the panel, the parent button focuses the parent, the
 * header's build button edits the node, the menu's add/clear items follow canAddChild/hasChildren).
 */
@Composable
fun CanvasFloatContent(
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
) = CanvasFloatWrapperContent(
    onTopDrag = { onPriority(it.round()) },
    node = node,
    onBottomDrag = { onRegister(it.y.roundToInt()) },
    onPrimaryAction = onClick,
    onSecondaryAction = onStart,
    onTertiaryAction = onEnd,
    onQuaternaryAction = onValChange,
    isEditable = isCurrent,
    onEnable = onRemoveAction,
    onDisable = onFinishLevel,
    onRemove = onFilter,
    isLocked = canAddChild,
    onCopy = onClickAction,
    isVisible = hasChildren,
    onSettings = onEndLevel,
    onReset = onMethod,
    onRename = onAddAction,
    onRemoveIcon = onLongClick,
    items = children.orEmpty(),
    onChange = onAdd,
    onSelect = onChange,
)()
