/*
 * Gives its screen the signed-in user, read once from userInfoRepo when the view model is built,
 * so later changes to that flow are not seen.
 */
package com.evdanix.app.zalnebex.ui.mineMarket

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.FollowRepo
import repository.UserInfoRepo
import repository.VipRepo

class MyFavFansViewModel(
    private val userInfoRepo: UserInfoRepo,
    private val followRepo: FollowRepo,
    private val vipRepo: VipRepo,
    private val dialogRepo: DialogRepository
) : ViewModel() {

    val currentUser = userInfoRepo.userInfoFlow.value

}
