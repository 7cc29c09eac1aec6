/*
 * Builds the body of a lazy list: when invoked with a LazyListScope it adds itemCount rows, each
 * drawn by one composable lambda that wraps LazyColumnItemContent with the captured selection,
 * paging, spacing, list state, names and callbacks.
 */
package app.ui.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Apart from itemCount, which sets how many rows are added, every field is only forwarded to
 * LazyColumnItemContent.
 */
class LazyColumnItems(val itemCount: Int, val selectedIndex: Int, val pageSize: Int, val spacing: Float, val listState: LazyListState, val itemContent: (index: Int, item: String) -> Unit, val names: ArrayList<String>, val padding: Float, val stateValue: State<String>, val onEffect: (Any?, Any?, Any?) -> Any?) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Passing true marks the lambda as tracked by Compose, and each row gets its own index
        // from items.
        val content = composableLambdaInstance(933659327, true, LazyColumnItemContent(selectedIndex, pageSize, spacing, listState, itemContent, names, padding, stateValue, onEffect))
        // The composable lambda instance is the item content of every row.
        @Suppress("UNCHECKED_CAST")
        p1.items(itemCount, itemContent = content as @Composable LazyItemScope.(Int) -> Unit)
    }
}
