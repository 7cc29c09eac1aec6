package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.launch

/**
 * A pull-to-refresh column of the loader's items. The controller (made for the same state and
 * loader) loads the next page when the end is reached and runs the refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> VerticalRefreshList(
    modifier: Modifier = Modifier,
    state: LazyListState,
    controller: ScrollTopController,
    loader: PagedLoader<T>,
    itemContent: @Composable (T) -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = controller.isVisible(),
        onRefresh = controller::refresh,
        modifier = modifier,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            contentPadding = PaddingValues(12.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val items = loader.items
            items(items.size) { index -> itemContent(items[index]) }
            controller.addHeader(this)
        }
    }
}

/**
 * The like / favourite / download row for lists whose like action is a suspend call: the like
 * runs in the row's scope; the favourite gets the current favourite state and the item.
 */
@Composable
fun publishBottom(
    info: PublishInfo,
    detail: PublishDetail?,
    clickLike: suspend (Boolean, PublishInfo) -> Unit,
    clickFav: (Boolean, PublishInfo) -> Unit,
    clickDownload: (PublishInfo) -> Unit,
) = PublishBottom(
    info,
    detail,
    { scope, target, liked -> scope.launch { clickLike(liked, target) } },
    { _, target, favorited -> clickFav(favorited, target) },
    clickDownload,
)

/**
 * The publisher row with its trailing content always given; [isAdmin] is the fourth flag of the
 * row (false: the compact row without the description).
 */
@Composable
fun Publisher(
    spacing: Dp,
    userInfo: UserInfo,
    isVip: Boolean,
    isAdmin: Boolean,
    clickPublisher: (UserInfo?) -> Unit,
    content: @Composable () -> Unit,
) = Publisher(spacing, userInfo, isVip, showDescription = isAdmin, onClick = { clickPublisher(it) }, content = content)

/** The publisher row under the name the follow lists call it by. */
object PublisherWidgets {
    @Composable
    fun Publisher(
        spacing: Dp = 8.dp,
        userInfo: UserInfo,
        isVip: Boolean,
        showDescription: Boolean = true,
        onClick: (UserInfo) -> Unit,
        content: (@Composable () -> Unit)? = null,
    ) = app.ui.widgets.Publisher(spacing, userInfo, isVip, showDescription, onClick, content)
}
