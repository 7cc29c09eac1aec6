/*
 * Holds the repositories for the VIP payment screen. fetchDeviceInfo returns the maximum device
 * count, or shows a toast and returns 0 on failure.
 */
package ui.vip

import androidx.lifecycle.ViewModel
import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.ServerClock
import app.publish2.UserInfoRepository
import app.publish2.VipRepo

class VipPayViewModel(
    val dialogRepo: DialogController,
    val vipRepo: VipRepo,
    val deviceRepo: DeviceRepository,
    val timeRepo: ServerClock,
    val userInfoRepo: UserInfoRepository
) : ViewModel() {

    suspend fun fetchDeviceInfo(): Int {
        val y = deviceRepo.fetchMaxDeviceCount()
        return if (y.success) y.data!! as Int
        else {
            dialogRepo.showToast("获取登录设备失败：${y.message}", true)
            0
        }
    }

}
