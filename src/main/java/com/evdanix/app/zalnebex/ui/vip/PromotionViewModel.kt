/*
 * Three suspend fetchers read the invite code, invite count and commission from inviteRepo. Each
 * returns the data on success, or shows an error dialog and returns a fallback on failure. The
 * code fetch reports through DialogUtils.showError, passes the message separately and falls back
 * to an empty string. The other two build the message inline, call dialogRepo.showMessage and fall
 * back to 0. userRepo is a plain constructor parameter that is not stored.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.lifecycle.ViewModel
import util.DialogUtils
import repository.ConfigRepo
import repository.DialogRepository
import repository.InviteRepo
import repository.UserInfoRepo
import repository.UserRepo

class PromotionViewModel(
    private val dialogRepo: DialogRepository,
    userRepo: UserRepo,
    private val userInfoRepo: UserInfoRepo,
    private val inviteRepo: InviteRepo,
    private val configRepo: ConfigRepo,
): ViewModel() {

    suspend fun fetchInviteCode(): String {
        val commRes = inviteRepo.loadInviteCode()
        if (commRes.success) return commRes.data!!
        val mgs = "获取邀请码失败："
        DialogUtils.showError(mgs, commRes.message, dialogRepo, true)
        return ""
    }

    suspend fun fetchInviteCount(): Int {
        val commRes = inviteRepo.loadInviteCount()
        if (commRes.success) return commRes.data!!
        val mgs = "获取邀请人数失败：${commRes.message}"
        dialogRepo.showMessage(mgs, true)
        return 0
    }

    suspend fun fetchCommission(): Int {
        val commRes = inviteRepo.loadCommission()
        if (commRes.success) return commRes.data!!
        val mgs = "获取佣金失败：${commRes.message}"
        dialogRepo.showMessage(mgs, true)
        return 0
    }

}
