package app.publish

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.AccountRepository
import app.publish2.DialogController
import app.publish2.FollowRepository
import app.publish2.PublishRepository
import app.publish2.RepoResult
import app.publish2.UserInfoRepository
import app.publish2.VipRepo
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserData
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.launch

class UserProfileViewModel(
    userRepo: AccountRepository,
    val userInfoRepo: UserInfoRepository,
    val publishRepo: PublishRepository,
    val vipRepo: VipRepo,
    val followRepo: FollowRepository,
    val dialogRepo: DialogController
) : ViewModel() {

    /**
     * Read once at construction, so a later sign-in or sign-out is not reflected here.
     */
    val currentUser: UserInfo? = userInfoRepo.userInfoFlow.value
    val userData = mutableStateOf<UserData?>(null)
    val followState = mutableStateOf<Boolean?>(null)

    suspend fun loadUserData() {
        // With no viewed user nothing loads; a failed fetch clears userData to null.
        app.publish.currentUser?.let { user ->
            userData.value = userInfoRepo.fetchUserData(user.id).let { if (it.success) it.data else null }
        }
    }

    // null when the viewed profile is the current user's own
    suspend fun isFollowing(): Boolean? {
        // No viewed user reads as not following, unlike the null for one's own profile.
        val user = app.publish.currentUser ?: return false
        if (user.userId == currentUser?.userId) return null

        val result = followRepo.findFollow(app.publish.currentUser!!) as RepoResult<Follow>
        // A failed lookup or no signed-in user also reads as not following.
        if (!result.success) return false
        if (currentUser == null) return false

        val follow: Follow = result.data!!
        // Which flag applies depends on whether the current user is user1 of the record.
        return if (currentUser.userId == follow.user1.userId)
            follow.follow else follow.followed
    }

    /** Loads the viewed user's counts, then whether the current user follows them. */
    suspend fun fetchData() {
        loadUserData()
        followState.value = isFollowing()
    }

    /**
     * The follow button: follows the viewed user, or after a confirmation unfollows them.
     * followState changes only on success. Nothing happens on one's own profile.
     */
    fun addFav() {
        val user = app.publish.currentUser ?: return
        if (user.userId == currentUser?.userId) return
        if (followState.value == true) {
            dialogRepo.showDialog("温馨提示", "确定要取消关注吗？", "确定", "取消") { confirmed ->
                if (confirmed) viewModelScope.launch {
                    val result = followRepo.unfollow(user) as RepoResult<*>
                    if (result.success) followState.value = false
                    dialogRepo.showResult(result, "取消关注失败", "已取消关注")
                }
            }
        } else {
            viewModelScope.launch {
                val result = followRepo.follow(user) as RepoResult<*>
                if (result.success) followState.value = true
                dialogRepo.showResult(result, "关注失败", "关注成功")
            }
        }
    }

    /** The VIP badge of the viewed user, who is the publisher of every item on the page. */
    fun userIsVip(): Boolean = app.publish.currentUser?.let { vipRepo.isVipActive(it) } ?: false

    /** Likes, or with [liked] takes the like back; the updated item replaces the old one in the list. */
    suspend fun clickLike(liked: Boolean, info: PublishInfo) {
        val result = if (liked) publishRepo.dislikePublish(info) else publishRepo.likePublish(info)
        replaceItem(result, info)
    }

    /**
     * Adds to the favourites, or with [favorited] removes from them after a confirmation; the
     * updated item replaces the old one in the list.
     */
    suspend fun clickFav(favorited: Boolean, info: PublishInfo) {
        if (favorited) {
            dialogRepo.showDialog("温馨提示", "确定要取消收藏吗？", "确定", "取消") { confirmed ->
                if (confirmed) viewModelScope.launch { replaceItem(publishRepo.unfavoritePublish(info), info) }
            }
            return
        }
        replaceItem(publishRepo.favoritePublish(info), info)
    }

    private var userPages: Pair<String, PagedLoader<PublishInfo>>? = null

    /** The viewed user's publishes, newest first; the loader is kept while the same user is asked for. */
    fun getQueryPage(userId: String): PagedLoader<PublishInfo> {
        userPages?.let { if (it.first == userId) return it.second }
        return PagedLoader<PublishInfo>(20, 300_000) { limit, skip ->
            publishRepo.queryUserPublishes(userId, limit, skip)
        }.also { userPages = userId to it }
    }

    private fun replaceItem(result: RepoResult<*>, old: PublishInfo) {
        if (!result.success) {
            dialogRepo.showResult(result, "操作失败", null)
            return
        }
        val items = userPages?.second?.items ?: return
        val index = items.indexOfFirst { it.id == old.id }
        val data = result.data
        if (index >= 0 && data is PublishInfo) items[index] = data
    }
}
