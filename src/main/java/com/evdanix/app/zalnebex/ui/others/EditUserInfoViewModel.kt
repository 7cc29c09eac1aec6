/*
 * Passes through the user flow and the user info flow from their repositories, so the edit screen
 * can observe both. It holds no state of its own.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.UserInfoRepo
import repository.UserRepo

class EditUserInfoViewModel(
    private val userRepo: UserRepo,
    private val userInfoRepo: UserInfoRepo,
    private val dialogRepo: DialogRepository
) : ViewModel() {
    val userFlow = userRepo.userFlow
    val userInfoFlow = userInfoRepo.userInfoFlow

}
