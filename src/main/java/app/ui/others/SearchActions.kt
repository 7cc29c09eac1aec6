package app.ui.others

import androidx.lifecycle.viewModelScope
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

/** The VIP badge on a publisher's name. */
fun SearchViewModel.publisherIsVip(info: UserInfo?): Boolean = info != null && vipRepo.isVipActive(info)

/** Starts a new search: the results are cleared and the first page is loaded under a loading text. */
fun SearchViewModel.search(keyword: String?) {
    query = keyword.orEmpty()
    list.clear()
    dialogRepo.launchWithText(viewModelScope, "搜索中...") { load() }
}

/** Likes, or with [liked] takes the like back; the updated item replaces the old one in the list. */
suspend fun SearchViewModel.clickLike(liked: Boolean, info: PublishInfo) {
    val result = if (liked) publishRepo.dislikePublish(info) else publishRepo.likePublish(info)
    replaceResult(result.success, result.data, info, "操作失败")
}

/** Adds to, or with [faved] removes from, the favourites; the updated item replaces the old one. */
suspend fun SearchViewModel.clickFav(faved: Boolean, info: PublishInfo) {
    val result = if (faved) publishRepo.unfavoritePublish(info) else publishRepo.favoritePublish(info)
    replaceResult(result.success, result.data, info, "操作失败")
}

private fun SearchViewModel.replaceResult(success: Boolean, data: Any?, old: PublishInfo, fail: String) {
    if (!success) {
        dialogRepo.showToast(fail, false)
        return
    }
    val index = list.indexOfFirst { it.id == old.id }
    if (index >= 0 && data is PublishInfo) list[index] = data
}
