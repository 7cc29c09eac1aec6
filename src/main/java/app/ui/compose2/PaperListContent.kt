/*
 * Packages a lazy list of followed users as an object that implements a composable function taking
 * BoxScope, so it can be passed to a box-content slot. The list's item content comes from
 * ClassResolverContext, built from the paged loader, the paging controller, the user, the page
 * index and three item callbacks.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

class PaperListContent(
    val listState: LazyListState,
    val queryPage: PagedLoader<Follow>,
    val userInfo: UserInfo,
    val pageIndex: Int,
    val onItemClick: (UserPaper) -> Unit,
    val onLoadMore: (UserPaper) -> Unit,
    val onRetry: (UserPaper) -> Unit,
    val pagingState: ScrollTopController,
): @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(
        p1: BoxScope
    ) {
        // The content builder is remembered against seven inputs and rebuilt only when one of them
        // changes. listState is not a key: it only drives scrolling.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = remember(
                queryPage,
                pagingState,
                userInfo,
                pageIndex,
                onItemClick,
                onLoadMore,
                onRetry
            ) {
                // All three callbacks are keys, so a caller passing fresh lambdas on each
                // recomposition forces a new builder every time.
                ClassResolverContext(
                    queryPage,
                    pagingState,
                    userInfo,
                    pageIndex,
                    onItemClick,
                    onLoadMore,
                    onRetry
                )
            }
        )
    }
}
