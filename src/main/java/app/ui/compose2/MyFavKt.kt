/*
 * Shows a pull-to-refresh, paged list of PublishInfo entries loaded by the view model's
 * repository. MyFav resolves the view model through Hilt and passes its loader and three methods
 * to MyFavWrapper. MyFavWrapper owns the list and scroll state and renders each entry with
 * FavItem. A tap on an entry opens a script or component page chosen by the entry's type. Like and
 * favorite actions are handed through to publishBottom.
 */
package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.zalnebex.util.rememberScrollTopController
import app.ui.Uri
import app.ui.UserDetailAction
import app.ui.localEntryHost
import app.ui.widgets.Publisher
import app.ui.widgets.VerticalRefreshList
import app.ui.widgets.loadingImage
import app.ui.widgets.publishBottom
import app.ui.widgets.ScriptName as scriptName
import app.util.ImageSource
import app.util.PagedLoader

import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

@Composable
fun MyFav(viewModel: MarketViewModel = hiltViewModel()) {
    // MyFavWrapper depends only on the loader and plain function values, not on the view model
    // itself.
    MyFavWrapper(
        viewModel.repository.favLoader(),
        viewModel::userIsVip,
        viewModel::clickLike,
        viewModel::clickFav
    )
}

@Composable
fun MyFavWrapper(
    loader: PagedLoader<PublishInfo>,
    isVip: (UserInfo?) -> Boolean,
    clickLike: suspend (Boolean, PublishInfo) -> Unit,
    clickFav: (PublishInfo) -> Unit,
) {
    // The host is read here so the tap lambda below can navigate without reading it again per
    // item.
    val nav = localEntryHost.current
    val scope = rememberCoroutineScope()
    val lazyState = rememberLazyListState()
    // The same lazyState and loader are passed to VerticalRefreshList below, so the controller
    // acts on that list's position and data.
    val scrollController = rememberScrollTopController(lazyState, scope, loader)
    Scaffold(
        topBar = ReplyTextAction.favTopBar
    ) { paddings ->
        VerticalRefreshList(
            modifier = Modifier
                .padding(paddings)
                .fillMaxSize(),
            state = lazyState,
            controller = scrollController,
            loader = loader
        ) { item ->
            FavItem(item, isVip, clickLike, clickFav) {
                // Any type other than "script", including null or unknown values, opens
                // ComponentPage.
                if (it.type == "script") {
                    nav.navigate(Uri.ScriptPage(it.contentId))
                } else {
                    nav.navigate(Uri.ComponentPage(it.contentId))
                }
            }
        }
    }
}

@Composable
fun FavItem(
    info: PublishInfo,
    isVip: (UserInfo?) -> Boolean,
    clickLike: suspend (Boolean, PublishInfo) -> Unit,
    clickFav: (PublishInfo) -> Unit,
    onClick: (PublishInfo) -> Unit,
) {
    // Detail is read once; when it is null, the fallbacks below supply the title and description,
    // and the image is skipped.
    val detail = info.detail
    val nav = localEntryHost.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // an item whose publish detail is gone is not opened
                if (detail != null) onClick(info)
            },
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The title falls back from info.title to the detail title, then to fixed text. The label
        // uses the same "script" test as the navigation in MyFavWrapper.
        scriptName(
            type = if (info.type == "script") "脚本" else "组件",
            name = info.title ?: detail?.title ?: "发布已下线",
            ReplyTextAction.scriptNameTrailing
        )
        // isAdmin is always false here, and a tap on a null author does nothing because of the
        // safe call.
        Publisher(
            4.dp,
            info.author,
            isVip = isVip(info.author),
            isAdmin = false,
            clickPublisher = {
                it?.let(UserDetailAction(nav, 0))
            },
            ReplyTextAction.publisherTrailing
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the description the width left beside the 60dp image, and the text
            // is cut to three lines with an ellipsis.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = detail?.description ?: "已下线",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
            // Only the first image is shown. A null or empty list draws nothing, so the text fills
            // the row.
            detail?.images?.let {
                if (it.isNotEmpty()) {
                    loadingImage(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(
                                RoundedCornerShape(
                                    4.dp
                                )
                            ),
                        any = it.first(),
                        source = ImageSource.low
                    )
                }
            }
        }
        // publishBottom's favorite callback takes two arguments; the first is dropped and only the
        // target reaches clickFav. onClick is passed unguarded, without the null-detail check used
        // on the column.
        publishBottom(
            info, detail, clickLike, { _, target -> clickFav(target) }, onClick
        )
    }
}
