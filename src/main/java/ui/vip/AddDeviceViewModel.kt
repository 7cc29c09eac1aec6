/*
 * Hilt view model that injects a dialog controller, a device repository and a time repository and
 * exposes each as a public property.
 */
package ui.vip

import androidx.lifecycle.ViewModel
import app.publish2.DeviceRepository
import app.publish2.DialogController
import app.publish2.TimeRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddDeviceViewModel @Inject constructor(
    val dialogRepo: DialogController,
    val deviceRepo: DeviceRepository,
    val timeRepo: TimeRepository
) : ViewModel()
