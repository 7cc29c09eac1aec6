/*
 * Fills a lazy list with one item per entry loaded in the PagedLoader and renders each entry
 * through ListItemRenderer. It then hands the list to the ScrollTopController to add its header.
 * Mode 0 uses getter kind 11 and renderer kind 0. Any other mode uses 12 and 1, so the two
 * branches differ only in these numbers.
 */
package app.ui.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.ui.compose.ListItemGetter
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

class MarketLazyList(
    private val viewModel: PagedLoader,
    private val refreshState: ScrollTopController,
    private val navController: NavHostController,
    private val mode: Int,
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(list: LazyListScope) {
        when (mode) {
            0 -> {
                with(viewModel) {
                    // The count is read once when the list content is built, and a null key makes
                    // Compose key items by position. ListItemGetter fills the content-type slot.
                    list.items(items.size, null,
                        ListItemGetter(items, 11),
                        composableLambdaInstance(2039820996, true,
                            ListItemRenderer(0, items, navController, viewModel)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                refreshState.addHeader(list)
            }
            else -> {
                with(viewModel) {
                    list.items(items.size, null,
                        ListItemGetter(items, 12),
                        composableLambdaInstance(2039820996, true,
                            ListItemRenderer(1, items, navController, viewModel)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                refreshState.addHeader(list)
            }
        }
    }
}
