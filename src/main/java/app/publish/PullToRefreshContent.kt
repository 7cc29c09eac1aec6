/*
 * Exposes a composable content lambda for a box scope that fills the box with a LazyColumn tied to
 * the given list state, with items from RepliesLazyListBuilder built from the loader and
 * scroll-top controller. The flag is fixed at construction and picks one of two variants, which
 * differ in horizontal alignment and in the mode number passed to the builder.
 */
package app.publish

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

// Content of a PullToRefreshBox; flag 0 centers the list items horizontally.
class PullToRefreshContent(
    val state: LazyListState,
    val vm: PagedLoader,
    val publishViewModel: ScrollTopController,
    val flag: Int
) {

    /**
     * The branch is taken inside the lambda, so it is chosen each time Compose runs the content,
     * not when the object is built.
     */
    val content: @Composable BoxScope.() -> Unit = {
        when (flag) {
            0 -> {
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = RepliesLazyListBuilder(
                        vm,
                        publishViewModel,
                        0
                    )
                )
            }

            else -> {
                // Any nonzero flag, including negative values, lands here and passes mode 1 with
                // the column's default alignment.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    state,
                    content = RepliesLazyListBuilder(
                        vm,
                        publishViewModel,
                        1
                    )
                )
            }
        }
    }
}
