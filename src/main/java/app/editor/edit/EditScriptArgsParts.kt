package app.editor.edit

import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import app.ui.ModifierHelper
import app.ui.widgets.LazyDragState
import app.ui.widgets.PointerHandler
import app.zalnebex.util.RememberHelper
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.ScriptArg
import kotlinx.coroutines.CoroutineScope

// The names EditScriptArgs calls its reorderable list, row decorations and arg lookups by.

/** Drag state of the args list; [onMove] gets (from, to) list indices. */
@Composable
internal fun rememberDragState(onMove: (Int, Int) -> Unit): LazyDragState =
    RememberHelper.rememberDragDropListState(onMove)

internal fun LazyDragState.getPointerInputHandler(scope: CoroutineScope) = PointerHandler(scope, this)

/**
 * One row of a reorderable list. [content] gets whether this row is the dragged one and the
 * modifier that draws it under the finger (above its neighbours) while dragged.
 */
@Composable
internal fun LazyItemScope.DraggableItem(
    state: LazyDragState,
    key: Any,
    modifier: Modifier,
    content: @Composable (Boolean, Modifier) -> Unit,
) {
    val dragged = state.draggedItem.value?.key == key
    val itemModifier = if (dragged) {
        modifier.zIndex(1f).graphicsLayer { translationY = state.calculateTargetOffset() ?: 0f }
    } else modifier
    content(dragged, itemModifier)
}

internal fun Modifier.withBackground(radius: Dp, color: Color): Modifier =
    ModifierHelper.roundedBackground(radius, this, color)

internal fun Modifier.withBorder(radius: Dp, width: Dp, color: Color): Modifier =
    border(width, color, RoundedCornerShape(radius))

/** Draws the select content of [text] at [size]; false when nothing was drawn. */
@Composable
internal fun renderSelectContent(text: String, selectType: SelectType, size: Dp): Boolean =
    ArgRowUi.renderSelectContent(text, selectType, size)

/** A component's script args are its exports, keyed by the exported variant. */
internal val Component.args: List<Export> get() = exports

internal val Export.key: String get() = variant

/** The arg keys shown while an arg is selected: the keys listed in its options. */
internal val ScriptArg.see: List<String> get() = options
