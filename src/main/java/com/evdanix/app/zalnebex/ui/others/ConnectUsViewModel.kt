/*
 * Declares a view model with no members that keeps only the dialog and VIP repositories.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.VipRepo

class ConnectUsViewModel(
    private val dialogRepo: DialogRepository,
    private val vipRepo: VipRepo
) : ViewModel() {


}
