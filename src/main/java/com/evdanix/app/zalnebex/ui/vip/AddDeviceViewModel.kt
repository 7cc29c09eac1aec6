/*
 * Returns the Int loaded by deviceRepo.loadLoginDevice. On failure it shows the message in a
 * dialog and returns 0, so a caller cannot tell a failure from a result of zero.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.lifecycle.ViewModel
import repository.DeviceRepo
import repository.DialogRepository
import repository.TimeRepo
import repository.UserInfoRepo
import repository.VipRepo

class AddDeviceViewModel(
    private val dialogRepo: DialogRepository,
    private val vipRepo: VipRepo,
    val deviceRepo: DeviceRepo,
    private val timeRepo: TimeRepo,
    private val userInfoRepo: UserInfoRepo,
): ViewModel() {
    suspend fun fetchLoginDevice(): Int {
        val commRes = deviceRepo.loadLoginDevice()
        if (commRes.success) {
            return commRes.data!!
        } else {
            val mgs = "获取登录设备失败：${commRes.message}"
            dialogRepo.showMessage(mgs, true)
            return 0
        }
    }
}
