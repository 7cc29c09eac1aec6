/*
 * Draws one script row in a lazy list. invoke takes the script at the index, raises the row being
 * dragged above the others and draws it through a DragLayerBlock layer, marks the row selected
 * when it equals selectedScript, and passes every callback on to ScriptItem.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.graphicsLayer
import app.ui.widgets.LazyDragState
import com.evdanix.app.zalnebex.data.model.Script

class ScriptItemContent(
    val items: List<Script>,
    val listState: LazyDragState,
    val selectedScript: Script?,
    val onEdit: (Script) -> Unit,
    val onCopy: (Script) -> Unit,
    val onShare: (Script) -> Unit,
    val onDelete: (Script) -> Unit,
    val onSelect: (String) -> Unit,
    val onLongPress: (Script) -> Unit,
    val onMove: (Script) -> Unit,
    val enabled: Boolean,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        var modifier: Modifier = Modifier
        val script = items[index]
        val selected = listState.draggedIndex == index
        // A zIndex of 1 keeps the dragged row drawn over the rows it passes.
        var mod: Modifier = modifier.zIndex(if (selected) 1.0F else 0.0F)
        if (selected) {
            // the dragged item is drawn through its own layer
            val layerBlock = remember(listState) { DragLayerBlock(listState, 0) }
            mod = mod.graphicsLayer(layerBlock)
        }
        val isSelected = script == selectedScript
        @Suppress("UNCHECKED_CAST")
        val onSelectScript = remember(onSelect) { MappedLambda(onSelect as (Any?) -> Any?, 0) }
        ScriptItem(mod, script, index, isSelected, onEdit, onCopy, onShare, onDelete,
            onSelectScript, onLongPress, onMove, enabled)
    }
}
