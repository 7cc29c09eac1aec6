/*
 * Renders one of three Compose screen bodies, chosen by mode, behind a single Function3 that the
 * runtime calls with a receiver, a Composer and change flags. The three untyped constructor slots
 * are reused with different types per mode and cast when the body runs. Mode 0 shows an invite
 * total above a pull-to-refresh list, mode 1 a snapping wheel picker over a repeated list, and any
 * other mode a single-line text field. The secondary constructor always selects the text field and
 * is the only way to set a keyboard type.
 */
package ui.vip

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import settings.TextChangeHandler
import app.publish.PullToRefreshContent
import app.ui.TextContentLambda
import app.util.PagedLoader
import ui.widgets.RefreshController
import ui.widgets.SectionTitle
import ui.widgets.WheelCenterIndex
import ui.widgets.WheelPickerItems

/**
 * The meaning of switchingOpacity, switchingKey and switchingLabel depends on mode. A caller must
 * pass exactly the types the matching body casts to, or the cast throws ClassCastException the
 * first time that body composes.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScreenContentLambda(
    private val switchingCount: Int,
    private val mode: Int,
    private val switchingOpacity: Any?,
    private val switchingKey: Any?,
    private val switchingLabel: Any?
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Only the text-field body reads this. Instances built with the primary constructor keep
     * Unspecified.
     */
    private var keyboardType: KeyboardType = KeyboardType.Unspecified

    /**
     * Fixes count 0 and mode 2. Its parameter order differs from the primary constructor: the text
     * state goes to switchingOpacity, the change callback to switchingKey and the label text to
     * switchingLabel.
     */
    constructor(
        keyboardType: KeyboardType,
        switchingOpacity: MutableState<String>,
        switchingLabel: String,
        switchingKey: Function1<String, Unit>
    ) : this(0, 2, switchingOpacity, switchingKey, switchingLabel) {
        this.keyboardType = keyboardType
    }

    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        // Each mode is its own composable body; at runtime a composable lambda takes the composer and change flags as extra arguments.
        val content: Any = when (mode) {
            0 -> inviteContent
            1 -> wheelPickerContent
            else -> inputValueContent
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any, Composer, Int, Unit>).invoke(receiver, composer, changed)
    }

    /**
     * Mode 0 expects a RefreshController, a LazyListState and a PagedLoader in the three slots.
     * The count shown comes from switchingCount.
     */
    private val inviteContent: @Composable (PaddingValues) -> Unit = { pv ->
        val viewModel = switchingOpacity as RefreshController
        val listState = switchingKey as LazyListState
        val loader = switchingLabel as PagedLoader
        Column(
            modifier = Modifier.padding(pv).fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The bordered header row puts the label at the start and the count at the end because
            // of SpaceBetween.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    "\u7d2f\u8ba1\u9080\u8bf7",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    "${switchingCount}\u4eba",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            SectionTitle("\u9080\u8bf7\u65e5\u5fd7")
            // This is read on every recomposition, so the indicator follows the controller's
            // current refresh flag.
            val refreshing = viewModel.isRefreshing()
            val pullState = rememberPullToRefreshState()
            // Keying on viewModel keeps the same bound reference across recompositions and creates
            // a new one only when the controller instance changes.
            val onRefresh = remember(viewModel) { viewModel::refresh }
            // weight(1f) lets the refreshable list take whatever column height is left under the
            // header row and section title. The list body is built from the same list state,
            // loader and controller.
            @Suppress("UNCHECKED_CAST")
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = onRefresh,
                modifier = Modifier.weight(1f),
                state = pullState,
                contentAlignment = Alignment.TopCenter,
                content = rememberComposableLambda(
                    1582990678,
                    true,
                    PullToRefreshContent(listState, loader, viewModel, 1)
                ) as @Composable BoxScope.() -> Unit
            )
        }
    }

    /**
     * Mode 1 expects a list of items, a two-argument selection callback and a three-argument item
     * renderer. It lays out size * 10000 virtual rows over the items, and each row takes a third
     * of the available height. For example, with 3 items the total is 30000 and the middle is
     * 15000. Because the middle is a multiple of size, the remainder is 0, and the list starts at
     * row 15000 + switchingCount. With an empty list the start row is just switchingCount. With a
     * 300px viewport each row is 100px, so the initial offset is (100 - 300) / 2 = -100, which is
     * one row height.
     */
    private val wheelPickerContent: @Composable (BoxWithConstraintsScope) -> Unit = { scope ->
        val items = switchingOpacity as ArrayList<*>
        val onSelect = switchingKey as Function2<*, *, *>
        val itemContent = switchingLabel as Function3<*, *, *, *>
        val density = LocalDensity.current
        val size = items.size
        val total = size * 10000
        val maxHeight = scope.maxHeight
        val heightPx = with(density) { maxHeight.toPx() }
        val halfHeightPx = heightPx / 2
        val itemHeight = maxHeight / 3
        val itemHeightPx = heightPx / 3
        val middle = total / 2
        // Start near the middle of the virtual list, aligned to the first item, then move to the selected index.
        val remainder = if (size == 0) middle else Math.floorMod(middle, size)
        val listState = rememberLazyListState(
            middle - remainder + switchingCount,
            ((itemHeightPx - heightPx) / 2).roundToInt()
        )
        val centerIndex = remember { derivedStateOf(WheelCenterIndex(listState, 0)) }
        val flingBehavior = rememberSnapFlingBehavior(listState)
        val content = remember(
            total, middle, size, halfHeightPx, listState, onSelect, items, itemHeight, itemContent
        ) {
            // The item builder is rebuilt whenever any keyed input changes. centerIndex is left
            // out of the keys because it is remembered once for this list state.
            WheelPickerItems(
                total, middle, size, halfHeightPx, listState, onSelect, items, itemHeight, centerIndex, itemContent
            )
        }
        @Suppress("UNCHECKED_CAST")
        LazyColumn(
            modifier = Modifier,
            state = listState,
            flingBehavior = flingBehavior,
            content = content as LazyListScope.() -> Unit
        )
    }

    /**
     * The fallback body for mode 2 and any other unknown mode. It shows the string held in the
     * state and sends edits through a handler that is remembered per state and callback. It
     * applies the keyboard type given to the secondary constructor and renders the label text from
     * switchingLabel.
     */
    private val inputValueContent: @Composable (BoxScope) -> Unit = { _ ->
        @Suppress("UNCHECKED_CAST")
        val valueState = switchingOpacity as MutableState<String>
        @Suppress("UNCHECKED_CAST")
        val onChange = switchingKey as Function1<String, Unit>
        val label = switchingLabel as String
        val fontOpacity = valueState.value
        val resolution = KeyboardOptions(keyboardType = keyboardType)
        val onValueChange = remember(valueState, onChange) { TextChangeHandler(5, valueState, onChange) }
        @Suppress("UNCHECKED_CAST")
        OutlinedTextField(
            value = fontOpacity,
            onValueChange = onValueChange as (String) -> Unit,
            label = rememberComposableLambda(
                979352468,
                true,
                TextContentLambda(label, 15)
            ) as @Composable () -> Unit,
            keyboardOptions = resolution,
            singleLine = true
        )
    }
}
