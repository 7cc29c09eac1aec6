package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.widgets.ScrollTopController
import app.ui.widgets.rememberScrollTopController
import app.util.PagedLoader
import kotlinx.coroutines.CoroutineScope

// The income screen's table (MyIncomeWrapper): its paging controller, column heads and paged list.

/** The paging and pull-to-refresh controller of the income list. */
@Composable
fun ScrollTopController.Companion.rememberPagedListState(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>) =
    rememberScrollTopController(state, scope, loader)

/** The table's column heads: three equal-weight centered cells on the secondary container colour. */
@Composable
fun ScrollTopController.Companion.getTableHead(label0: String, label1: String, label2: String, modifier: Modifier) {
    Row(modifier.background(MaterialTheme.colorScheme.secondaryContainer).padding(vertical = 2.dp)) {
        for (label in listOf(label0, label1, label2)) {
            Text(
                label, Modifier.weight(1f), MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The paged list under pull-to-refresh ([onRefresh]); after [content] a footer tells the load state
 * of [state]'s loader, asks for the next page ([onLoadMore]) when it shows and more remain, and
 * retries ([onRetry]) on a tap after an error.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScrollTopController.Companion.Container(
    state: ScrollTopController,
    onRetry: () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    listState: LazyListState,
    content: LazyListScope.() -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = state.isVisible(),
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        LazyColumn(Modifier.fillMaxSize(), listState) {
            content()
            item {
                val loader = state.pageQuery
                val error = loader.error.value
                val loading = loader.loading.value
                val more = loader.canLoadMore()
                if (!loading && !error && more) {
                    LaunchedEffect(loader.items.size) { onLoadMore() }
                }
                Text(
                    text = when {
                        loading -> "数据加载中..."
                        error -> "加载出错，点击重新加载"
                        !more -> "没有更多数据了"
                        else -> "下滑加载更多"
                    },
                    modifier = Modifier.fillMaxWidth().clickable { if (error) onRetry() }.padding(vertical = 8.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
