/*
 * A view model with no members that keeps three repositories from its constructor; only deviceRepo
 * is public.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.lifecycle.ViewModel
import repository.DeviceRepo
import repository.DialogRepository
import repository.TimeRepo

class LoginMoreViewModel(
    private val dialogRepo: DialogRepository,
    val deviceRepo: DeviceRepo,
    private val timeRepo: TimeRepo,
) : ViewModel() {
}
