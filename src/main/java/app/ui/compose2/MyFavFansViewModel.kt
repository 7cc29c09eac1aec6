package app.ui.compose2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.DialogController
import app.publish2.FollowRepository
import app.publish2.UserInfoRepository
import app.publish2.VipRepo
import com.evdanix.app.zalnebex.data.model.UserInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The repositories are public so MyFavFans can read the user flow and the follow pagers directly.
 */
@HiltViewModel
class MyFavFansViewModel @Inject constructor(
    val userInfoRepo: UserInfoRepository,
    val followRepo: FollowRepository,
    private val vipRepo: VipRepo,
    private val dialogRepo: DialogController
) : ViewModel() {

    init {
        // The current user is read once; the value is not used further
        val userInfo = userInfoRepo.userInfoFlow.value
    }

    /**
     * VIP status comes from vipRepo.
     */
    fun isVip(userInfo: UserInfo): Boolean = vipRepo.isVipActive(userInfo)

    /** Unfollows only after the user confirms. */
    fun disLike(userInfo: UserInfo) {
        dialogRepo.showDialog("温馨提示", "确定要取消关注吗？", "确定", "取消") {
            if (it) viewModelScope.launch { followRepo.unfollow(userInfo) }
        }
    }

    fun addLike(userInfo: UserInfo) {
        viewModelScope.launch { followRepo.follow(userInfo) }
    }
}
