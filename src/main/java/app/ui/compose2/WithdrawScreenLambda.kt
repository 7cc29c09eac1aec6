/*
 * A callable holder of the list's collaborators, where the constructor overload fixes which
 * composable body invoke draws. The overload that starts with the list state sets mode 1, and the
 * one that starts with the refresh controller sets mode 0. invoke casts its untyped argument to
 * PaddingValues or BoxScope according to the mode. Both paths end in the same lazy list, fed by a
 * remembered content builder.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.compose.LazyListContentBuilder
import app.util.PagedLoader
import app.ui.widgets.ScrollTopController

// Content of the favourites screen: mode 0 is the scaffold body with pull-to-refresh,
// mode 1 is the list shown inside the refresh box.
class WithdrawScreenLambda {
    /**
     * Set only by the constructors and never changed afterwards; 0 selects the padded
     * pull-to-refresh layout and any other value selects the bare list.
     */
    val mode: Int
    val listState: LazyListState
    val listViewModel: PagedLoader
    val onItemClick: (String) -> Unit
    val itemContent: (Any?, Any?, Any?) -> Any?
    val onRetryClick: (String) -> Unit
    val navController: NavHostController?
    val refreshViewModel: ScrollTopController

    /**
     * Takes the same parameters as the other constructor, but starts with the list state; the
     * parameter order alone picks mode 1.
     */
    constructor(
        listState: LazyListState,
        listViewModel: PagedLoader,
        onItemClick: (String) -> Unit,
        itemContent: (Any?, Any?, Any?) -> Any?,
        onRetryClick: (String) -> Unit,
        navController: NavHostController?,
        refreshViewModel: ScrollTopController
    ) {
        mode = 1
        this.listState = listState
        this.listViewModel = listViewModel
        this.onItemClick = onItemClick
        this.itemContent = itemContent
        this.onRetryClick = onRetryClick
        this.navController = navController
        this.refreshViewModel = refreshViewModel
    }

    /**
     * Putting the refresh controller first is what gives mode 0.
     */
    constructor(
        refreshViewModel: ScrollTopController,
        listState: LazyListState,
        listViewModel: PagedLoader,
        onItemClick: (String) -> Unit,
        itemContent: (Any?, Any?, Any?) -> Any?,
        onRetryClick: (String) -> Unit,
        navController: NavHostController?
    ) {
        mode = 0
        this.refreshViewModel = refreshViewModel
        this.listState = listState
        this.listViewModel = listViewModel
        this.onItemClick = onItemClick
        this.itemContent = itemContent
        this.onRetryClick = onRetryClick
        this.navController = navController
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(arg: Any?) {
        // The argument must match the mode, otherwise the cast throws: PaddingValues for mode 0
        // and BoxScope for mode 1.
        when (mode) {
            0 -> {
                val innerPadding = arg as PaddingValues
                Column(
                    Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment  = Alignment.Start
                ) {
                    // Remembered inside the Column so the pull gesture state survives
                    // recomposition.
                    val pullToRefreshState = rememberPullToRefreshState()
                    // The spinner follows refreshViewModel.isVisible() and a pull calls refresh;
                    // the list is drawn in the box's own BoxScope.
                    PullToRefreshBox(
                        isRefreshing = refreshViewModel.isVisible(),
                        onRefresh    = refreshViewModel::refresh,
                        modifier     = Modifier.fillMaxSize(),
                        state        = pullToRefreshState,
                        contentAlignment = Alignment.TopCenter
                    ) { WithdrawList() }
                }
            }

            else -> {
                val boxScope = arg as BoxScope
                // Mode 1 draws the list directly in the caller's BoxScope, with no padding and no
                // refresh box.
                boxScope.WithdrawList()
            }
        }
    }

    @Composable
    private fun BoxScope.WithdrawList() {
        // The builder is rebuilt only when one of the keyed collaborators changes; listState is
        // not a key because it is passed straight to LazyColumn.
        val contentBuilder = remember(listViewModel, refreshViewModel, onItemClick, itemContent, onRetryClick, navController) {
            LazyListContentBuilder(listViewModel, refreshViewModel, onItemClick, itemContent, onRetryClick, navController, 1)
        }
        LazyColumn(
            modifier  = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = contentBuilder
        )
    }
}
