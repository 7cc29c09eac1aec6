/*
 * Declares a view model with no members of its own. It keeps the dialog, publish and VIP
 * repositories, and userInfoRepo is a plain parameter.
 */
package com.evdanix.app.zalnebex.ui.mineMarket

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.PublishRepo
import repository.UserInfoRepo
import repository.VipRepo

class MyFavViewModel(
    private val dialogRepo: DialogRepository,
    private val publishRepo: PublishRepo,
    userInfoRepo: UserInfoRepo,
    private val vipRepo: VipRepo
) : ViewModel() {

}
