package app.ui.compose2

import androidx.lifecycle.viewModelScope
import app.publish2.PublishRepository
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.launch

/** What the favourites screen asks of MarketViewModel. */
val MarketViewModel.repository: PublishRepository get() = publishRepo

/** The current user's favourites, newest first (the repository keeps it up to date). */
fun PublishRepository.favLoader() = getFavoritesCache()

/** The VIP badge of a publisher; no user, no badge. */
fun MarketViewModel.userIsVip(user: UserInfo?): Boolean = user?.let { vipRepo.isVipActive(it) } ?: false

/** Likes, or with [liked] takes the like back; the repository updates the cached lists. */
suspend fun MarketViewModel.clickLike(liked: Boolean, info: PublishInfo) {
    val result = if (liked) publishRepo.dislikePublish(info) else publishRepo.likePublish(info)
    dialogRepo.showResult(result, "操作失败", null)
}

/**
 * Every item of the favourites list is a favourite, so the star takes it out of the favourites
 * after a confirmation; the repository drops it from the list.
 */
fun MarketViewModel.clickFav(info: PublishInfo) {
    dialogRepo.showDialog("温馨提示", "确定要取消收藏吗？", "确定", "取消") { confirmed ->
        if (confirmed) viewModelScope.launch {
            dialogRepo.showResult(publishRepo.unfavoritePublish(info), "取消收藏失败", null)
        }
    }
}

/** The id the publish page is opened with. */
val PublishInfo.contentId: String get() = id
