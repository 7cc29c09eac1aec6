package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

@Composable
fun <T> WheelPicker(
    list: ArrayList<T?>,
    index: Int,
    modifier: Modifier,
    onSelect: (T?, Boolean) -> Unit,
    content: @Composable (T?, Boolean, Int) -> Unit
) {
    BoxWithConstraints(modifier, propagateMinConstraints = true) {
        // Row height in dp, matching maxHeight.value, which is also in dp. A 200dp box gives 200 /
        // 30 / 2 = 3 rows per side and 7 visible rows.
        val itemHeight: Int = 30
        // 计算可以完整显示的数量
        val maxHalf = maxHeight.value.toInt() / itemHeight / 2
        val maxCount = maxHalf * 2 + 1
        // 前后填充数量
        val sideCount = (maxCount - 1) / 2
        // 列表大小
        val indexSize = list.size + sideCount + sideCount

        // The first visible row is the list item shown in the middle, so the wheel starts on index and a scroll
        // that comes to rest hands its middle item to onSelect, as the selected one.
        val state = rememberLazyListState(index)
        LaunchedEffect(state, list) {
            snapshotFlow { state.isScrollInProgress }.filter { !it }.map { state.firstVisibleItemIndex }
                .distinctUntilChanged().collect { onSelect(list.getOrNull(it), true) }
        }
        LazyColumn(
            state = state,
            contentPadding = PaddingValues(0.dp),
        ) {
            items(indexSize) {
                // Both ends get sideCount null rows. The rows between show every entry of list.
                val l: T? = if (it in sideCount..<(indexSize - sideCount)) {
                    list[it - sideCount]
                } else {
                    null
                }
                Box(Modifier.padding(2.dp)) {
                    // The row is selected when its position minus the leading padding equals
                    // index.
                    content(l, it - sideCount == index, itemHeight)
                }
            }
        }
    }
}
