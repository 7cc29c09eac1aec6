/*
 * Connects a drag state to Compose callbacks by kind. Kind 0 forwards a drag-start offset to the
 * state. Every other kind sets a graphics layer's vertical translation from the state's computed
 * target offset.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.ui.widgets.LazyDragState

class OffsetLayerLambda(
    @JvmField val offsetState: LazyDragState,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val offset = p1 as Offset
                offsetState.onDragStart(offset)
            }

            1 -> {
                p1 as GraphicsLayerScope
                val targetOffset = offsetState.calculateTargetOffset()
                // A null target leaves the layer at zero translation.
                p1.translationY = targetOffset ?: 0f
            }

            else -> {
                p1 as GraphicsLayerScope
                val targetOffset = offsetState.calculateTargetOffset()
                p1.translationY = targetOffset ?: 0f
            }
        }
    }
}
