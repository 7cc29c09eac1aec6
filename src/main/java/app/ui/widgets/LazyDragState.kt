/*
 * Tracks a vertical drag-to-reorder gesture over a lazy list. onDragStart captures the visible
 * item under the touch. onDrag adds each delta to a running offset; when the moved item passes a
 * neighbour, it reports the swap through onMove and moves targetIndex along. reset clears all
 * three states between gestures. The captured item keeps its starting offset, so its live position
 * is that offset plus the drag total, which calculateTargetOffset and calculateOverscroll turn
 * into a draw shift and a scroll amount.
 */
package app.ui.widgets

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class LazyDragState(
    val lazyListState: LazyListState,
    private val onMove: (from: Int, to: Int) -> Unit,
) {

    /**
     * Drag total since the last reset; onDragStart does not zero it.
     */
    private val dragOffset = mutableFloatStateOf(0f)
    internal val targetIndex = mutableStateOf<Int?>(null)
    val draggedItem = mutableStateOf<LazyListItemInfo?>(null)

    fun reset() {
        dragOffset.floatValue = 0f
        draggedItem.value = null
        targetIndex.value = null
    }

    fun onDragStart(offset: Offset) {
        lazyListState.layoutInfo.visibleItemsInfo
            .firstOrNull { y: LazyListItemInfo ->
                offset.y.toInt() in y.offset..(y.offset + y.size)
            }?.also {
                targetIndex.value = it.index
                draggedItem.value = it
            }
    }

    fun onDrag(delta: Offset, isFirstOrLastPositionDraggable: Boolean) {
        dragOffset.floatValue += delta.y

        val currentDraggedItem = draggedItem.value ?: return
        val currentY = dragOffset.floatValue + currentDraggedItem.offset
        val currentEndY = dragOffset.floatValue + (currentDraggedItem.offset + currentDraggedItem.size)

        val currentDraggedTargetIndex = getTargetIndex() ?: return
        val currentDraggedTargetItem =
            lazyListState.layoutInfo.visibleItemsInfo
                .getOrNull(currentDraggedTargetIndex - lazyListState.layoutInfo.visibleItemsInfo.first().index)
                ?: return

        val toIndex = lazyListState.layoutInfo.visibleItemsInfo
            .filter { item ->
                item.offset + item.size >= currentY && item.offset <= currentEndY &&
                        currentDraggedTargetItem.index != item.index
            }
            .firstOrNull { item ->
                when {
                    // Moving down from the slot: swap once the dragged bottom passes a candidate's
                    // bottom, e.g. slot at 100 size 50, drag 60 gives bottom 210, past the next
                    // item's 200.
                    currentY - currentDraggedTargetItem.offset > 0 -> {
                        (currentEndY > item.offset + item.size)
                    }

                    else -> {
                        currentY < item.offset
                    }
                }
            }
            ?.index
            ?.takeUnless {
                // With the flag off, moves onto the first or last index are dropped.
                !isFirstOrLastPositionDraggable && (
                        it == lazyListState.layoutInfo.totalItemsCount - 1 ||
                                it == 0)
            }
            ?: return

        onMove.invoke(
            getTargetIndex() ?: return,
            toIndex,
        )

        targetIndex.value = toIndex
    }

    /**
     * Returns the current target index of the dragged item
     */
    fun getTargetIndex(): Int? {
        return targetIndex.value
    }


    /**
     * Returns the offset of the dragged item relative to the visible item at the current target index,
     * or null if there is no target or it is not visible.
     */
    fun calculateTargetOffset(): Float? {
        val draggedTargetIndex = getTargetIndex() ?: return null

        val draggedTargetItem = lazyListState.layoutInfo.visibleItemsInfo
            .getOrNull(draggedTargetIndex - lazyListState.layoutInfo.visibleItemsInfo.first().index)
            ?: return null

        // E.g. start offset 100, drag 60, slot now at 150 gives a shift of 10.
        return dragOffset.floatValue + (draggedItem.value?.offset?.toFloat() ?: 0f) - draggedTargetItem.offset
    }

    /**
     * Returns how far the dragged item extends past the viewport in the drag direction, or 0
     */
    fun calculateOverscroll(): Float {
        val draggingItem = draggedItem.value ?: return 0f
        val currentStartOffset = dragOffset.floatValue + draggingItem.offset
        val currentEndOffset = dragOffset.floatValue + (draggingItem.offset + draggingItem.size)
        val viewportStartOffset = lazyListState.layoutInfo.viewportStartOffset
        val viewportEndOffset = lazyListState.layoutInfo.viewportEndOffset

        return when {
            // A down drag past the bottom gives a positive amount and an up drag past the top a
            // negative one, e.g. item end 780 plus drag 40 against viewport end 800 gives 20.
            dragOffset.floatValue > 0 && viewportEndOffset - currentEndOffset < 0 -> currentEndOffset - viewportEndOffset
            dragOffset.floatValue < 0 && viewportStartOffset - currentStartOffset > 0 -> currentStartOffset - viewportStartOffset

            else -> null
        } ?: 0f
    }
}
