/*
 * Sets the layer's vertical translation to state.calculateTargetOffset(), or 0 when that returns
 * null; every index branch does the same thing.
 */
package app.ui.compose

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.widgets.LazyDragState

class GraphicsLayerTranslation(val state: LazyDragState, val index: Int) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (index) {
            0-> {
                scope.translationY = state.calculateTargetOffset() ?: 0f
            }

            1-> {
                scope.translationY = state.calculateTargetOffset() ?: 0f
            }
            else-> {
                scope.translationY = state.calculateTargetOffset() ?: 0f
            }
        }
    }
}
