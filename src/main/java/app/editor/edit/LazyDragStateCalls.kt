package app.editor.edit

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import app.ui.widgets.LazyDragState

// The calls the editor's list dialogs make on LazyDragState: every row, the first and last too,
// can be dragged, and a drag that ends or is cancelled clears the state.
internal val LazyDragState.listState: LazyListState get() = lazyListState

internal fun LazyDragState.onDrag(offset: Offset) = onDrag(offset, true)

internal fun LazyDragState.onDragInterrupted() = reset()
