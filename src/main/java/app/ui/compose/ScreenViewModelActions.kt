package app.ui.compose

import androidx.lifecycle.viewModelScope
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.launch

/*
 * The Market tab's actions (bodies of the merged function references: ReceiverLambda kinds 10/11,
 * ViewModelActionAdapter kinds 1/2).
 */

/** The VIP badge next to a publisher's name. */
fun ScreenViewModel.publisherIsVip(info: UserInfo?): Boolean = info != null && vipRepo.isVipActive(info)

/** Likes, or with [liked] takes the like back. */
suspend fun ScreenViewModel.clickLike(liked: Boolean, info: PublishInfo) {
    if (liked) publishRepo.dislikePublish(info) else publishRepo.likePublish(info)
}

/** Adds to the favourites, or with [favorited] removes from them after a confirmation. */
suspend fun ScreenViewModel.clickFav(favorited: Boolean, info: PublishInfo) {
    if (favorited) {
        dialogRepo.showDialog("温馨提示", "确定要取消收藏吗？", "确定", "取消", true) { confirmed ->
            if (confirmed) viewModelScope.launch { publishRepo.unfavoritePublish(info) }
        }
    } else {
        publishRepo.favoritePublish(info)
    }
}

/** The pages of market tab [page]: tab 0 lists style 1, tab 1 style 2, and so on. */
fun ScreenViewModel.getQueryPage(page: Int): PagedLoader<PublishInfo> = publishRepo.getScriptCache(page + 1)
