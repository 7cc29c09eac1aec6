package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.widgets.MarketItem
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlinx.coroutines.launch

// The publish list of the user page (UserDetail): every loaded publish as a market card.

/** Draws each loaded item of [loader] with [itemContent] (item, index, loader), one under another. */
@Composable
fun ScrollTopController.Companion.DrawTableWithNavigation(
    loader: PagedLoader<PublishInfo>,
    itemContent: @Composable (PublishInfo, Int, PagedLoader<PublishInfo>) -> Unit,
) {
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        loader.items.forEachIndexed { index, item -> itemContent(item, index, loader) }
    }
}

/** One publish of the user page: like and favourite on the card, a tap opens its detail. */
@Composable
fun PublishItem(
    index: Int,
    item: PublishInfo,
    isVip: Boolean,
    loader: PagedLoader<PublishInfo>,
    clickLike: suspend (Boolean, PublishInfo) -> Unit,
    clickFav: suspend (Boolean, PublishInfo) -> Unit,
    navController: NavHostController,
) {
    MarketItem(
        publishInfo = item,
        isFollowing = isVip,
        clickLike = { scope, target, liked -> scope.launch { clickLike(liked, target) } },
        clickFav = { scope, target, faved -> scope.launch { clickFav(faved, target) } },
        onClick = { navController.navigate("scriptDetail/${it.id}") },
    )
}
