/*
 * Fetches the user's invite code, invite count and commission through suspend calls on the invite
 * manager. Each fetch turns a failed result into a toast that includes the result's message, then
 * returns a fallback value instead of throwing.
 */
package ui.vip

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.InviteManager
import app.publish2.RemoteConfigRepository
import app.publish2.UserInfoRepository
import app.publish2.UserRepository

class InviteViewModel(
    val dialogRepo : DialogController,
    userRepo : UserRepository,
    val userInfoRepo : UserInfoRepository,
    val inviteRepo: InviteManager,
    val configRepo : RemoteConfigRepository
) : ViewModel(){

    /** 获取邀请码 */
    suspend fun fetchInviteCode(): String {
        val y = inviteRepo.getOrCreateInviteCode()
        return if (y.success) y.data!! else {
            dialogRepo.showToast("获取邀请码失败：${y.message}", true)
            ""
        }
    }

    /** 获取邀请人数 */
    suspend fun fetchInviteCount(): Int {
        val y = inviteRepo.countEmptyInvites()
        return if (y.success) y.data!! else {
            dialogRepo.showToast("获取邀请人数失败：${y.message}", true)
            // Zero is the failure fallback here and in fetchCommission, so a caller cannot tell a
            // failed fetch from a real count of zero.
            0
        }
    }

    /** 获取佣金 */
    suspend fun fetchCommission(): Int {
        val y = inviteRepo.getTotalInviteReward()
        return if (y.success) y.data!! else {
            dialogRepo.showToast("获取佣金失败：${y.message}", true)
            0
        }
    }


}
