/*
 * Shows the current user's follow lists. MyFavFans reads the user and two paged follow loaders
 * from the view model. It hands them, with bound VIP, follow and unfollow functions, to
 * MyFavFansWrapper, which builds a two-page pager and delegates to ScreenContentWrapper. Paper
 * puts one paged list inside pull-to-refresh, driven by a scroll-to-top controller. FavFansItem
 * draws a single follow relation.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.login.ScreenContentWrapper
import app.ui.UserDetailAction
import app.ui.localEntryHost
import app.ui.widgets.PublisherWidgets
import app.zalnebex.util.FavListHelper
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

@Composable
fun MyFavFans(
    viewModel: MyFavFansViewModel = hiltViewModel(),
    pageIndex: Int
) {
    // Because of the null initial value, the first frame can lack a user, and MyFavFansWrapper
    // then draws nothing until the flow emits.
    val userInfo = viewModel.userInfoRepo.userInfoFlow.collectAsState(null).value
    val followRepo = viewModel.followRepo
    val followed = followRepo.followedPager
    val follower = followRepo.followerPager

    // Bound references let the child composables call back into this view model without holding
    // it.
    MyFavFansWrapper(
        pageIndex,
        userInfo = userInfo,
        myFollowQueryPage = followed,
        myFollowerQueryPage = follower,
        viewModel::isVip,
        viewModel::disLike,
        viewModel::addLike
    )
}

@Composable
fun MyFavFansWrapper(
    pageIndex: Int,
    userInfo: UserInfo?,
    myFollowQueryPage: PagedLoader<Follow>,
    myFollowerQueryPage: PagedLoader<Follow>,
    isVip: (UserInfo) -> Boolean,
    disLike: (UserInfo) -> Unit,
    addLike: (UserInfo) -> Unit,
) {

    // While no user is known, not even the scaffold is shown.
    if (userInfo == null) return

    val scope = rememberCoroutineScope()

    // pageIndex only picks the starting page. The remembered pager state ignores later changes to
    // it, and the page count is fixed at 2.
    val pagerState = rememberPagerState(pageIndex) { 2 }
    // Reading currentPage here makes this composable recompose whenever the page changes.
    val currentPage = pagerState.currentPage

    Scaffold(
        topBar = DensityHelper.topBar,
        content = {
            ScreenContentWrapper(
                pagerState,
                currentPage,
                scope,
                myFollowQueryPage,
                myFollowerQueryPage,
                userInfo,
                isVip,
                disLike,
                addLike
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Paper(
    queryPage: PagedLoader<Follow>,
    userInfo: UserInfo,
    pageIndex: Int,
    isVip: (UserInfo) -> Boolean,
    disLike: (UserInfo) -> Unit,
    addLike: (UserInfo) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val gridStar = rememberLazyListState()
    val controller = FavListHelper.rememberScrollTopController(gridStar, scope, queryPage)
    // The refresh indicator follows the controller's visibility, and a pull calls
    // controller::refresh, so the controller owns both sides of the refresh.
    val refreshing = controller.isVisible()
    val refreshState = rememberPullToRefreshState()
    val anim = Alignment.TopCenter
    val appVersion = Modifier.fillMaxSize()

    PullToRefreshBox(
        state = refreshState,
        isRefreshing = refreshing,
        contentAlignment = anim,
        modifier = appVersion,
        onRefresh = controller::refresh,
        content = {
            ReloadComponents(
                gridStar,
                pageIndex,
                queryPage,
                userInfo,
                isVip,
                disLike,
                addLike,
                controller
            )
        },
    )
}


@Composable
fun FavFansItem(
    userInfo: UserInfo,
    follow: Follow,
    refreshCount: Long,
    favFansId: String?,
    isVip: (UserInfo) -> Boolean,
    onClick: (UserInfo) -> Unit,
) {

    val navController = localEntryHost.current as NavHostController
    val item = Modifier
        .padding(4.dp)
    val alignment = Alignment.TopStart
    // Bold only for a mutual relation. For example, follow=true with followed=false gives normal
    // weight.
    val liked = follow.follow && follow.followed

    Box(
        modifier = item,
        contentAlignment = alignment
    ) {


        // Show the other side of the follow relation
        val publisher = if (follow.user1.id != userInfo.id) {
            // Ids are compared rather than objects. When user1's id matches the current user, or
            // when both ids do, user2 is shown.
            follow.user1
        } else {
            follow.user2
        }

        // This is keyed on navController, so the same user-page action is reused across
        // recompositions of this item.
        val path = remember(navController) { UserDetailAction(navController, 0) }

        // The VIP flag is looked up for the displayed publisher, not for the current user.
        PublisherWidgets.Publisher(
            4.dp,
            publisher,
            isVip(publisher),
            false,
            path
        ) {
            // A new refreshCount discards and rebuilds the button subtree, dropping its remembered
            // state. The same value reuses it.
            key(refreshCount) {
                // The callback receives the displayed publisher, so the caller's action applies to
                // the other party of the relation.
                TextButton(onClick = { onClick(publisher) }) {
                    // A null favFansId shows an empty label.
                    Text(
                        text = favFansId.orEmpty(),
                        fontWeight = if (liked) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}
