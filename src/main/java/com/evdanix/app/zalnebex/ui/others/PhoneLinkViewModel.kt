/*
 * Links a phone number to the account. phoneNumber holds the typed text, and bindPhone checks it
 * locally, then calls userRepo.bindPhone under a loading dialog and shows a toast on success.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.UserRepo

import timer.VerifyCodeTimer

import java.util.regex.Pattern

class PhoneLinkViewModel(
    private val userRepo: UserRepo,
    private val dialogRepo: DialogRepository,
    val verifyCodeTimer: VerifyCodeTimer
) : ViewModel() {
    val phoneNumber = mutableStateOf("")
    val userFlow = userRepo.userFlow

    suspend fun bindPhone(): Boolean {
        val phone = phoneNumber.value
        // The pattern accepts only 11 digits that start with 1 followed by 3 to 9, so 13812345678
        // passes and 12812345678 fails. A rejected number shows a toast and returns false without
        // calling the repository.
        if (phone.isBlank() || !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone)
                .matches()
        ) {
            dialogRepo.showToast("请正确填写手机号", true)
            return false
        }
        return dialogRepo.withLoading("加载中...") {
            when (userRepo.bindPhone(phoneNumber.value)) {
                true -> {
                    dialogRepo.showToast(
                        "绑定成功", true
                    )
                    true
                }

                false -> false
            }
        } as Boolean
    }
}
