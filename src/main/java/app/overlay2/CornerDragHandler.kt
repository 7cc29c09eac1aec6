/*
 * Turns a drag on one corner handle into a new rectangle for the overlay. The mode picks which
 * pair of edges the drag moves, and the result goes through applyClampedRect, which enforces the
 * minimum size and moves the window.
 */
package app.overlay2

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset

// Modes 0..3 move one corner of the area by an IntOffset drag amount; other modes receive an Offset and call setMarked().
internal class CornerDragHandler(private val mode: Int, private val overlay: AreaMarkOverlay) : (Any?) -> Unit {
    /**
     * For modes 0 to 3 the argument must be an IntOffset, or the cast throws.
     */
    override fun invoke(dragAmount: Any?) {
        when(mode) {
            // A drag of (10, -5) shifts left by 10 and top by -5, leaving right and bottom fixed.
            0 -> {
                val amount = dragAmount as IntOffset
                overlay.applyClampedRect(Alignment.TopStart, overlay.getRect().let {
                    it.copy(left = it.left + amount.x, top = it.top + amount.y)
                })
            }
            1 -> {
                val amount = dragAmount as IntOffset
                overlay.applyClampedRect(Alignment.TopEnd, overlay.getRect().let {
                    it.copy(right = it.right + amount.x, top = it.top + amount.y)
                })
            }
            2 -> {
                val amount = dragAmount as IntOffset
                overlay.applyClampedRect(Alignment.BottomStart, overlay.getRect().let {
                    it.copy(left = it.left + amount.x, bottom = it.bottom + amount.y)
                })
            }
            3 -> {
                val amount = dragAmount as IntOffset
                overlay.applyClampedRect(Alignment.BottomEnd, overlay.getRect().let {
                    it.copy(right = it.right + amount.x, bottom = it.bottom + amount.y)
                })
            }
            else -> overlay.setMarked()
        }
    }
}
