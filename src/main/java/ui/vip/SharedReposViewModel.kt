package ui.vip

import androidx.lifecycle.ViewModel
import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.PayOrderRepository
import app.publish2.PublishRepository
import app.publish2.ServerClock

/**
 * timeRepo is stored: chooseTime checks a picked start time against the server clock.
 */
class SharedReposViewModel(
    val timeRepo : ServerClock,
    val deviceRepo: DeviceRepository,
    val dialogRepo : DialogController,
    val orderRepo : PayOrderRepository,
    val publishRepo : PublishRepository
) : ViewModel() {
    /**
     * Accepts a start time picked in the buy-device date/time dialog only if it is not before the
     * current server minute; otherwise shows a toast and returns false.
     */
    fun chooseTime(time: Long): Boolean {
        val now = timeRepo.serverTime
        if (time < now - now % 60000L) {
            dialogRepo.showToast("开始时间不能早于当前时间", false)
            return false
        }
        return true
    }
}
