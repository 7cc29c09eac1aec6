package app.publish

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.publish2.AccountRepository
import app.publish2.DialogController
import app.publish2.FollowRepository
import app.publish2.PublishRepository
import app.publish2.RepoResult
import app.publish2.UserInfoRepository
import app.publish2.VipRepo
import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserData
import com.evdanix.app.zalnebex.data.model.UserInfo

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
}
