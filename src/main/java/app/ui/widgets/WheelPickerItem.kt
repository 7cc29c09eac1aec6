/*
 * Supplies the per-item content for a lazy wheel picker. Each index is mapped to a slot in values,
 * scaled by its distance from centerLine, and reported through onItemSelected when it rests across
 * that line. It is then drawn as a fixed-height centered box around itemContent. Position comes
 * from the layoutInfo state, and scrolling from listState.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.Unit
import app.publish2.ActionHandler

class WheelPickerItem(
    private val firstIndex: Int,
    private val cycleLength: Int,
    private val centerLine: Float,
    private val listState: LazyListState,
    private val onItemSelected: Function2<Int, Any?, Unit>,
    private val values: ArrayList<Any?>,
    private val itemHeight: Dp,
    private val layoutInfo: State<LazyListLayoutInfo>,
    private val itemContent: Function3<Any?, Composer, Int, Unit>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // With a nonzero cycleLength the indices wrap, so the list repeats values: firstIndex
        // 1000, cycleLength 12 and index 998 give floorMod(-2, 12) = 10. With zero, the offset is
        // used as is and must already lie inside values.
        val realIndex = if (this.cycleLength != 0) Math.floorMod(index - this.firstIndex, this.cycleLength) else index - this.firstIndex
        val visibleItem = layoutInfo.value.visibleItemsInfo.firstOrNull { it.index == index }
        val scaleState = Ref.FloatRef()
        scaleState.element = 1.0f
        if (visibleItem != null) {
            val itemCenter = visibleItem.offset + visibleItem.size / 2
            // Scale falls linearly with the item's distance from centerLine. With centerLine 300,
            // a center at 150 or 450 gives 0.5 and a center at 300 gives 1. Items that are not
            // visible keep 1.
            scaleState.element = if (itemCenter < centerLine) itemCenter / centerLine else 1 - (itemCenter - centerLine) / centerLine
            // Selection fires only once scrolling has stopped and the item straddles the line. It
            // fires again each time this content runs while that holds.
            if (!listState.isScrollInProgress && visibleItem.offset < centerLine && visibleItem.size + visibleItem.offset > centerLine) {
                onItemSelected(realIndex, values[realIndex])
            }
        }
        val layerModifier = Modifier.graphicsLayer(ActionHandler(scaleState, 10))
        val itemModifier = layerModifier.fillMaxWidth().height(itemHeight)
        // The Box has to run in the composer that the lazy list hands in
        val itemBox: @Composable () -> Unit = {
            Box(modifier = itemModifier, contentAlignment = Alignment.Center) { itemContent(values[realIndex], composer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        (itemBox as (Composer, Int) -> Unit)(composer, 0)
    }
}
