/*
 * Checks the phone number typed for a password reset and, only if its format is valid, asks
 * userRepo to send a verification code.
 */
package com.evdanix.app.zalnebex.ui.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import java.util.regex.Pattern

import repo.DialogRepository
import repo.UserRepo

import timer.VerifyCodeTimer

class ResetPasswordViewModel(
    val userRepo: UserRepo,
    val dialogRepo: DialogRepository,
    val verifyCodeTimer: VerifyCodeTimer
) : ViewModel() {

    /**
     * Starts empty, with no stored last user.
     */
    val phoneNumber = mutableStateOf("")

    /**
     * Uses the same 11-digit pattern as the phone login: an invalid number shows a message and
     * returns false before any request is made.
     */
    suspend fun validatePhone(): Boolean {
        //Validate phone
        if (phoneNumber.value.isBlank()
            || !Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNumber.value).matches()
        ) {
            dialogRepo.showMessage("请正确填写手机号", true)
            return false
        }
        return dialogRepo.runWithLoading("加载中...") { userRepo.sendVerifyCode(phoneNumber.value) }
    }

}
