/*
 * Drives phone-number login. The number field is prefilled from the stored "lastUser" preference.
 * validatePhone checks the number's format locally before userRepo is asked to send a verification
 * code.
 */
package com.evdanix.app.zalnebex.ui.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import java.util.regex.Pattern

import pref.PreferenceDelegate

import repo.DialogRepository
import repo.UserRepo

import timer.VerifyCodeTimer

import util.IntPrefGetter
import util.IntPrefSetter
import util.Prefs

class PhoneLoginViewModel(
    val userRepo: UserRepo,
    val dialogRepo: DialogRepository,
    val verifyCodeTimer: VerifyCodeTimer
) : ViewModel() {

    val isLoading = mutableStateOf(false)

    private val lastLoginUserPref = Prefs.stringPreference("lastUser")
    private var lastLoginUser by lastLoginUserPref

    private val lastLoginTypePref =
        PreferenceDelegate("lastLoginType", -1, IntPrefGetter, IntPrefSetter)
    private var lastLoginType by lastLoginTypePref

    /**
     * Falls back to an empty field when no last user is stored.
     */
    val phoneNumber = mutableStateOf(lastLoginUser ?: "")

    val userFlow = userRepo.currentUser

    /**
     * Accepts only 11 digits that start with 1 and then 3–9: "13812345678" passes, while
     * "12345678901" shows the message and returns false.
     */
    suspend fun validatePhone(): Boolean {
        //Validate phone
        if (phoneNumber.value.isBlank()
            || !Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNumber.value).matches()
        ) {
            dialogRepo.showMessage("请正确填写手机号", true)
            return false
        }
        // Returns whatever the code-sending call yields, run while runWithLoading shows its
        // loading message.
        return dialogRepo.runWithLoading("加载中...") { userRepo.sendVerifyCode(phoneNumber.value) }
    }

}
