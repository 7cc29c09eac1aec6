/*
 * Draws the market screen body as a composable lambda, with the mode picking the layout. Mode 0 is
 * a pull-to-refresh box padded by the given padding. Mode 1 is the bare LazyColumn. Other modes
 * are a full-size pull-to-refresh box that passes the padding to its content. Mode 0's box content
 * is a new MarketPullContent built by the secondary constructor with mode 1, so it draws
 * ListContent inside the box. In every refreshable mode, the indicator follows
 * ScrollTopController.isVisible and a pull calls its refresh.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.ComposeSlotLambda
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader

class MarketPullContent(
    private val refreshState: ScrollTopController,
    private val listState: LazyListState,
    private val viewModel: PagedLoader,
    private val navController: NavHostController,
    private val mode: Int
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Fixes mode 1, which is the mode mode 0 uses for its box content.
     */
    constructor(
        listState: LazyListState,
        viewModel: PagedLoader,
        navController: NavHostController,
        refreshState: ScrollTopController
    ) : this(refreshState, listState, viewModel, navController, 1)

    // Composable body for the current mode; the argument is the padding or the box scope
    private val body: @Composable (Any?) -> Unit = { p1 ->
        when (mode) {
            0 -> MyPublishContent(p1 as PaddingValues)
            // Mode 1 ignores its argument, which here is the box scope.
            1 -> ListContent()
            else -> OrderContent(p1 as PaddingValues)
        }
    }

    /**
     * p2 must be a Composer and p3 an Int, or the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // p2 and p3 are the composer and change flags handed over by the composable lambda wrapper
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Composer, Int) -> Unit)(p1, p2 as Composer, p3 as Int)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun MyPublishContent(padding: PaddingValues) {
        val refreshing = refreshState.isVisible()
        val ptrState = rememberPullToRefreshState()
        PullToRefreshBox(refreshing,
            remember(refreshState) { refreshState::refresh },
            Modifier.fillMaxSize().padding(padding), ptrState,
            Alignment.TopCenter,
            content = rememberComposableLambda(-1992214015, true,
                MarketPullContent(listState, viewModel, navController, refreshState)) as @Composable BoxScope.() -> Unit)
    }

    @Composable
    private fun ListContent() {
        val lazyCol = Modifier.fillMaxSize()
        // Adds 12dp of horizontal and 8dp of vertical padding around the content, with 8dp between
        // items.
        val lazyPadding = PaddingValues(12.dp, 8.dp)
        val lazyArrange = Arrangement.spacedBy(8.dp)
        val lazyAlign = Alignment.CenterHorizontally
        // Keyed on all three inputs, so the content lambda handed to LazyColumn is rebuilt only
        // when one of them changes.
        val content = remember(viewModel, navController, refreshState) {
            MarketLazyList(viewModel, refreshState, navController, 0) }
        LazyColumn(lazyCol, listState, lazyPadding, verticalArrangement = lazyArrange,
            horizontalAlignment = lazyAlign, content = content)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun OrderContent(padding: PaddingValues) {
        val refreshing = refreshState.isVisible()
        val ptrState = rememberPullToRefreshState()
        // Unlike mode 0, the box itself is not padded, and the padding goes to ComposeSlotLambda.
        PullToRefreshBox(refreshing,
            remember(refreshState) { refreshState::refresh },
            Modifier.fillMaxSize(), ptrState,
            Alignment.TopCenter,
            content = rememberComposableLambda(51932385, true,
                ComposeSlotLambda(padding, listState, viewModel, navController, refreshState)) as @Composable BoxScope.() -> Unit)
    }
}
