/*
 * Drives the phone-binding screen: the text field writes into phone through onValueChange, and
 * sendVerifyCode checks the number and asks the repository to send a code. startCountDown starts
 * the resend timer, and phoneLink submits the number with the code. sendVerifyCode is a suspend
 * call that the caller must run in its own scope, while phoneLink launches in viewModelScope
 * itself.
 */
package app.ui.others

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.AccountRepository
import app.publish2.DialogController
import app.ui.widgets.ScriptJobHolder
import java.util.regex.Pattern

class BindPhoneViewModel(
    val userRepo: AccountRepository,
    val dialogRepo: DialogController,
    val verifyCodeTimer: ScriptJobHolder
) : ViewModel() {
    val phone: MutableState<String> = mutableStateOf("")
    val userFlow = userRepo.userFlow

    /**
     * 手机号格式校验 + 发送验证码（loading + toast）
     * @return 是否验证通过并发送验证码
     */
    suspend fun sendVerifyCode(): Boolean {
        // Accepts only 11 digits starting with 1 and a second digit from 3 to 9: 13812345678
        // passes, and 12345678901 fails on its second digit.
        if (phone.value.isBlank() || !Pattern.compile("^1[3-9]\\d{9}$").matcher(phone.value).matches()) {
            dialogRepo.showToast("请正确填写手机号", true)
            return false
        }
        // Returns only the request's success flag, so any error detail stays inside the result.
        return dialogRepo.withTemporaryText(longText = "加载中...") {
            userRepo.sendVerifyCode(phone.value).success
        }
    }

    fun onValueChange(value: String) {
        phone.value = value
    }

    fun startCountDown() = ScriptJobHolder.launchIfInactive(verifyCodeTimer)

    /**
     * Binds the typed number with the six-digit code. A code that is not six digits only shows a
     * toast; a failed bind shows the reason.
     */
    fun phoneLink(code: String) {
        if (code.length != 6 || !code.all { it in '0'..'9' }) {
            dialogRepo.showToast("验证码需为六位数字", true)
            return
        }
        dialogRepo.launchWithText(viewModelScope, "绑定中...") {
            dialogRepo.showResult(userRepo.linkTelephone(phone.value, code), "绑定失败", "绑定成功")
        }
    }
}
