/*
 * Fetches the invite count through inviteRepo. On failure it shows the message in a dialog and
 * returns 0, which looks the same to a caller as a count of zero.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.lifecycle.ViewModel
import repository.DialogRepository
import repository.InviteRepo

class MyInviteViewModel(
    val inviteRepo: InviteRepo,
    private val dialogRepo: DialogRepository,
): ViewModel() {
    suspend fun fetchInviteCount(): Int {
        val commRes = inviteRepo.loadInviteCount()
        if (commRes.success) return commRes.data!!
        val mgs = "获取邀请人数失败：${commRes.message}"
        dialogRepo.showMessage(mgs, true)
        return 0
    }
}
