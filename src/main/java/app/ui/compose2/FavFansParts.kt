package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.widgets.ScrollTopController
import app.ui.widgets.TitleBar
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

/** Top bar of the follows / followers screen (its ComposableSingletons). */
object DensityHelper {
    val topBar: @Composable () -> Unit = { TitleBar("关注和粉丝") }
}

/**
 * One page of the follows / followers screen. Page 0 lists the users followed, each with an
 * "已关注" button that unfollows; page 1 lists the followers, with "回关" that follows back, or
 * unfollows when the follow is already mutual. An empty page shows a placeholder line.
 */
@Composable
fun ReloadComponents(
    listState: LazyListState,
    pageIndex: Int,
    queryPage: PagedLoader<Follow>,
    userInfo: UserInfo,
    isVip: (UserInfo) -> Boolean,
    disLike: (UserInfo) -> Unit,
    addLike: (UserInfo) -> Unit,
    controller: ScrollTopController,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val items = queryPage.items
        if (items.isEmpty()) {
            item {
                Text(
                    text = "暂无数据",
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {
            items(items.size) { index ->
                val follow = items[index]
                val mutual = follow.follow && follow.followed
                FavFansItem(
                    userInfo,
                    follow,
                    0L,
                    if (pageIndex == 0) "已关注" else "回关",
                    isVip,
                    if (pageIndex != 0 && !mutual) addLike else disLike
                )
            }
            controller.addHeader(this)
        }
    }
}
