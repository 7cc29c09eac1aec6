package app.ui.drag

import androidx.compose.runtime.Composable
import app.ui.widgets.LazyDragState

/** The drag state of a reorderable lazy list, under the name the dialogs call it by. */
@Composable
internal fun rememberLazyDragState(onMove: (Int, Int) -> Unit): LazyDragState = rememberDragDropState(onMove = onMove)
