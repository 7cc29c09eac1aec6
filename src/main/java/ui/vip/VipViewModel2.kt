/*
 * Holds the repositories the VIP screens use, plus countdown state that ExpireCountdownTimer
 * writes each second and resets on finish. The two suspend loaders unwrap repository results for
 * callers.
 */
package ui.vip

import android.os.CountDownTimer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.PayOrderRepository
import app.publish2.PublishRepository
import app.publish2.ServerClock
import app.publish2.UserInfoRepository
import app.publish2.VersionChecker
import app.publish2.VipRepo
import com.evdanix.app.zalnebex.data.model.Goods

@HiltViewModel
class VipViewModel2 @Inject constructor(
    val vipRepo: VipRepo,
    val userInfoRepo: UserInfoRepository,
    val timeRepo: ServerClock,
    val dialogRepo: DialogController,
    val publishRepo: PublishRepository,
    val orderRepo: PayOrderRepository,
    val versionRepo: VersionChecker,
    private val deviceRepo: DeviceRepository,
) : ViewModel() {
    /**
     * Stays null until a timer is assigned.
     */
    var countDownTimer: CountDownTimer? = null
    val countdownText: MutableState<String?> = mutableStateOf("")
    val expiredMessage: MutableState<String?> = mutableStateOf<String?>(null)

    /**
     * Returns null on a failed request, otherwise the goods list. A success with null data throws.
     */
    suspend fun loadVipStatus(): List<Goods>? {
        val req = vipRepo.fetchVipGoods()
        if (!req.isSuccess) {
            return null
        }
        return req.data!!
    }

    /**
     * Unlike loadVipStatus, this skips the isSuccess check and returns whatever data holds. The
     * cast throws if data is neither an Int nor null.
     */
    suspend fun loadDeviceInfo(): Int? {
        val deviceReq = deviceRepo.fetchMaxDeviceCount()
        return deviceReq.data as Int?
    }
}
