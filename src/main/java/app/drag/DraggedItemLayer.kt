package app.drag

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.widgets.LazyDragState

/**
 * Graphics layer of the row being dragged in a reorderable list: the row is drawn where the finger
 * has moved it ([LazyDragState.calculateTargetOffset]), not in its slot. [kind] names the list.
 */
class DraggedItemLayer(private val state: LazyDragState, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.translationY = state.calculateTargetOffset() ?: 0f
    }
}
