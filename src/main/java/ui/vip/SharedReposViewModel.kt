package ui.vip

import androidx.lifecycle.ViewModel
import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.PayOrderRepository
import app.publish2.PublishRepository
import app.publish2.ServerClock

/**
 * timeRepo has no val, so it is only a constructor parameter and is not stored.
 */
class SharedReposViewModel(
    timeRepo : ServerClock,
    val deviceRepo: DeviceRepository,
    val dialogRepo : DialogController,
    val orderRepo : PayOrderRepository,
    val publishRepo : PublishRepository
) : ViewModel()
