/*
 * A view model with no members of its own. It receives five repositories through its constructor:
 * four are kept as private properties, and timeRepo is a plain parameter that is not stored.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.lifecycle.ViewModel
import repository.DeviceRepo
import repository.DialogRepository
import repository.OrderRepo
import repository.PublishRepo
import repository.TimeRepo

class BuyDeviceViewModel(
    timeRepo: TimeRepo,
    private val deviceRepo: DeviceRepo,
    private val dialogRepo: DialogRepository,
    private val orderRepo: OrderRepo,
    private val publishRepo: PublishRepo,
): ViewModel() {
}
