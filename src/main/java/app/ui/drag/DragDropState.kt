package app.ui.drag

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.ui.widgets.LazyDragState

/**
 * The drag state of a reorderable lazy list. Each drag step reports (from, to) through [onMove];
 * the latest [onMove] is used even when the caller passes a new lambda.
 */
@Composable
internal fun rememberDragDropState(
    lazyListState: LazyListState = rememberLazyListState(),
    onMove: (Int, Int) -> Unit,
): LazyDragState {
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(lazyListState) { LazyDragState(lazyListState) { from, to -> currentOnMove(from, to) } }
}
