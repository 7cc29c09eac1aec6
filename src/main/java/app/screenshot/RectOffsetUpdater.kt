/*
 * Shifts one vertical and one horizontal edge of a rectangle by an offset; direction picks the
 * pair.
 */
package app.screenshot

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

class RectOffsetUpdater(
    private val offset: androidx.compose.ui.geometry.Offset,
    private val direction: Int
) : (Rect) -> Rect {
    /**
     * Any direction other than 0, 1 or 2 moves top and left.
     */
    override fun invoke(r: Rect): Rect = when (direction) {
        0 -> r.copy(bottom = r.bottom + offset.y, right = r.right + offset.x)
        1 -> r.copy(top = r.top + offset.y, right = r.right + offset.x)
        2 -> r.copy(bottom = r.bottom + offset.y, left = r.left + offset.x)
        else -> r.copy(top = r.top + offset.y, left = r.left + offset.x)
    }
}
