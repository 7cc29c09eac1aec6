package app.zalnebex.util

import androidx.compose.runtime.Composable
import app.ui.drag.rememberDragDropState
import app.ui.widgets.LazyDragState

/** Remembered states of the editor dialogs. */
object RememberHelper {
    /** The drag state of a reorderable lazy list; each drag step reports (from, to) to [onMove]. */
    @Composable
    internal fun rememberDragDropListState(onMove: (from: Int, to: Int) -> Unit): LazyDragState =
        rememberDragDropState(onMove = onMove)
}
