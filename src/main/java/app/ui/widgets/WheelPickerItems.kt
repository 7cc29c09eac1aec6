package app.ui.widgets

import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A wheel of [items] that starts at [selectedIndex] and snaps to the row in the middle. When a
 * scroll comes to rest on another row, [onIndexChanged] gets its index and item. Rows other than
 * the middle one are dimmed.
 */
@Composable
fun <T> WheelPicker(
    items: List<T>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onIndexChanged: (Int, T) -> Unit,
    content: @Composable (T) -> Unit,
) {
    BoxWithConstraints(modifier, contentAlignment = Alignment.Center) {
        val itemHeight = 40.dp
        // Rows above and below the middle one, e.g. 120dp shows 1 + 1 + 1 rows.
        val sideCount = ((maxHeight / itemHeight).toInt() / 2).coerceAtLeast(0)
        val state = rememberLazyListState(selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0)))
        val currentOnIndexChanged by rememberUpdatedState(onIndexChanged)
        LaunchedEffect(state, items) {
            snapshotFlow { state.isScrollInProgress }
                .filter { !it }
                .map { state.firstVisibleItemIndex }
                .distinctUntilChanged()
                .collect { index -> items.getOrNull(index)?.let { currentOnIndexChanged(index, it) } }
        }
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state, SnapPosition.Start),
            contentPadding = PaddingValues(vertical = itemHeight * sideCount),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            itemsIndexed(items) { index, item ->
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .alpha(if (index == state.firstVisibleItemIndex) 1f else 0.4f),
                    contentAlignment = Alignment.Center,
                ) { content(item) }
            }
        }
    }
}
