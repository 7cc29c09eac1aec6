package app.editor.edit

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import app.ui.widgets.LazyDragState

/**
 * The items of a reorderable lazy list, keyed by [key]. Items that [stickyHeader] picks stay
 * pinned as headers. [content] gets each item with the modifier that draws it where the finger
 * holds it while it is dragged (above its neighbours), or a plain modifier otherwise.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun <T : Any> LazyListScope.DragAndDropMutableItems(
    list: List<T>,
    dragDropListState: LazyDragState,
    key: (T) -> Any,
    stickyHeader: (T) -> Boolean,
    content: @Composable (T, Modifier) -> Unit,
) {
    list.forEachIndexed { index, item ->
        if (stickyHeader(item)) {
            stickyHeader(key = key(item)) { content(item, Modifier) }
        } else {
            item(key = key(item)) {
                val dragging = dragDropListState.getTargetIndex() == index
                val modifier = if (dragging) {
                    Modifier
                        .zIndex(1f)
                        .graphicsLayer { translationY = dragDropListState.calculateTargetOffset() ?: 0f }
                } else Modifier
                content(item, modifier)
            }
        }
    }
}
