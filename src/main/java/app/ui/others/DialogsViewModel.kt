/*
 * Only holds a dialog controller and a VIP repo, and adds no logic.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.VipRepo

class DialogsViewModel(
    val dialogRepo: DialogController,
    val vipRepo: VipRepo,
) : ViewModel()
