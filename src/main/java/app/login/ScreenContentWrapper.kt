package app.login

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose2.Paper
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of the follows / followers screen: a tab row over a two-page pager, page 0 the users
 * followed, page 1 the followers. A tab tap scrolls the pager to its page. The caller's Scaffold
 * hands no padding on, so the body keeps clear of the top bar (status bar plus 64 dp) itself.
 */
@Composable
fun ScreenContentWrapper(
    pagerState: PagerState,
    currentPage: Int,
    scope: CoroutineScope,
    followedLoader: PagedLoader<Follow>,
    followerLoader: PagedLoader<Follow>,
    userInfo: UserInfo,
    isVip: (UserInfo) -> Boolean,
    disLike: (UserInfo) -> Unit,
    addLike: (UserInfo) -> Unit,
) {
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(top = 64.dp)) {
        TabRow(selectedTabIndex = currentPage) {
            listOf("关注", "粉丝").forEachIndexed { index, title ->
                Tab(
                    selected = currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(title) }
                )
            }
        }
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
            Paper(
                if (page == 0) followedLoader else followerLoader,
                userInfo,
                page,
                isVip,
                disLike,
                addLike
            )
        }
    }
}
