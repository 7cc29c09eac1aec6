/*
 * Turns a pager page index into a Paper composable: it looks up that page's PagedLoader and passes
 * the click and content callbacks through unchanged.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.util.PagedLoader

class MarketPagerContent(
    private val stateProvider: (Int) -> PagedLoader<*>,
    private val itemHandler: (Any?) -> Unit    ,
    private val listContent: (Any?, Any?, Any?)  -> Unit  ,
    private val detailContent: (Any?, Any?, Any?) -> Unit    
) {
    @Composable operator fun invoke(scope: PagerScope, page: Int) {
        // Each composition asks stateProvider for the loader of this page index.
        Paper(
            state = stateProvider(page),
            onItemClick = itemHandler,
            listContent = listContent,
            detailContent = detailContent
        )
    }
}
