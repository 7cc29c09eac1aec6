/*
 * Builds a market screen from a tab row, a horizontal pager and a floating add button. Market
 * reads the user info, chooses how many tabs to show, and passes that count to MarketWrapper
 * together with the view model's VIP check, like, favourite and page-lookup functions.
 * MarketWrapper drives the tab row and the pager from one pager state. Each page asks getQueryPage
 * for its index and renders a Paper, which wraps a list in pull-to-refresh through a helper
 * remembered per page.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.list.rememberFavListHelper
import app.zalnebex.util.FavListHelper
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.evdanix.app.zalnebex.utils.QueryPage

@Composable
fun Market(viewModel: ScreenViewModel = hiltViewModel()) {
    // collectAsState recomposes Market on every emission, and a null userInfo counts as not
    // official, so the count falls back to 4.
    val userInfo by viewModel.userInfoRepo.userInfoFlow.collectAsState()
    // Official accounts get one extra tab
    val count = if (userInfo?.isOfficial == true) 5 else 4
    // The view model functions are passed as method references, so MarketWrapper and Paper receive
    // only plain function values and never touch the view model.
    MarketWrapper(
        count,
        viewModel::publisherIsVip,
        viewModel::clickLike,
        viewModel::clickFav,
        viewModel::getQueryPage
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketWrapper(
    count: Int,
    isVip: (UserInfo?) -> Boolean,
    clickLike: suspend (Boolean, PublishInfo) -> Unit,
    clickFav: suspend (Boolean, PublishInfo) -> Unit,
    getQueryPage: (Int) -> QueryPage
) {
    // The cast throws ClassCastException if the local entry host supplies anything other than a
    // NavHostController.
    val navController = app.ui.localEntryHost.current as NavHostController
    // The + offers the form the current script (the settings store keeps its id as the selected folder).
    val settings = hiltViewModel<app.ui.others.MainViewModel>().localSettingsRepo
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tab row and the pager share this state, so tapping a tab and swiping a page move
            // the same current page.
            val pagerState = rememberPagerState(pageCount = { count })
            // Reading currentPage here recomposes the Column on each page change, so
            // selectedTabIndex follows swipes as well as taps.
            val currentPage = pagerState.currentPage
            val coroutineScope = rememberCoroutineScope()
            // An empty divider lambda draws no line under the tabs, and TabsContent gets the page,
            // scope, state and count it needs to draw and switch tabs.
            PrimaryScrollableTabRow(
                selectedTabIndex = currentPage,
                edgePadding = 25.dp,
                divider = {},
                tabs = { TabsContent(currentPage, coroutineScope, pagerState, count) }
            )
            // Each page builds its Paper from getQueryPage at its own index, so page 2 renders
            // getQueryPage(2).
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                pageContent = { page -> Paper(getQueryPage(page), isVip, clickLike, clickFav) }
            )
        }
        // The folder id is read when the button is clicked, not when it is composed, and a null id
        // becomes an empty string, giving the route "publish/".
        Button(
            onClick = { navController.navigate("publish/${settings.selectedFolderState.value.orEmpty()}") },
            modifier = Modifier
                .padding(end = 24.dp, bottom = 24.dp)
                .size(40.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
            ),
            elevation = ButtonDefaults.elevatedButtonElevation(
                defaultElevation = 6.dp
            ),
            contentPadding = PaddingValues(8.dp),
            content = { Icon(Icons.Default.Add, contentDescription = null) }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Paper(
    queryPage: QueryPage,
    isVip: (UserInfo?) -> Boolean,
    clickLike: suspend (Boolean, PublishInfo) -> Unit,
    clickFav: suspend (Boolean, PublishInfo) -> Unit,
) {
    // This scope belongs to the page's composition, so work launched by the helper is cancelled
    // when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val navController = app.ui.localEntryHost.current as NavHostController

    val lazyListState = rememberLazyListState()

    // One helper per page, keyed to its list state, scope and QueryPage, supplies both the
    // refreshing flag and the refresh action, and the list content receives it as well.
    val floatButtonHelper: FavListHelper =
        rememberFavListHelper(lazyListState, coroutineScope, queryPage)

    val state = rememberPullToRefreshState()//下拉刷新状态
    // The indicator shows while floatButtonHelper.isVisible() returns true, and a pull calls the
    // helper's refresh.
    PullToRefreshBox(
        isRefreshing = floatButtonHelper.isVisible(),//当前是否正在刷新
        onRefresh = floatButtonHelper::refresh,
        modifier = Modifier.fillMaxSize(),
        state = state,
        contentAlignment = Alignment.TopCenter,
        content = {
            LazyColumnContent(lazyListState, queryPage, isVip, clickLike, clickFav, navController, floatButtonHelper)
        }
    )
}
