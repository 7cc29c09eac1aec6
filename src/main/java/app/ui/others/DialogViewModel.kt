/*
 * Hilt-injected view model that hands screens the dialog controller and the VIP repository.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.VipRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DialogViewModel @Inject constructor(
    val dialogRepo: DialogController,
    val vipRepo: VipRepo
) : ViewModel()
