package app.ui.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.drag.rememberDragDropState

/** The drag state of a reorderable list whose every drag step reports (from, to) to [moveFolder]. */
@Composable
fun rememberLazyDragListState(moveFolder: (from: Int, to: Int) -> Unit): LazyDragState =
    rememberDragDropState(onMove = moveFolder)

/**
 * A reorderable list of [list] inside [innerPadding]; the rows start drags themselves through
 * [dragDropListState]. Each row's content type is its item, so a drag started on a row's handle
 * can find the row by its item (see app.ui.others.onDragStart).
 */
@Composable
fun <T> LazyDragListDialog(
    dragDropListState: LazyDragState,
    list: List<T>,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    itemContent: @Composable (index: Int, item: T) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize().padding(innerPadding),
        state = dragDropListState.lazyListState,
    ) {
        itemsIndexed(list, contentType = { _, item -> item }) { index, item -> itemContent(index, item) }
    }
}
