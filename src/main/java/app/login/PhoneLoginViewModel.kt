/*
 * Holds the phone number typed on a login screen and requests a verification code for it,
 * reporting each outcome as a toast.
 */
package app.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.UserRepository
import app.ui.widgets.ScriptJobHolder

class PhoneLoginViewModel(
    val userRepo: UserRepository,
    val dialogRepo: DialogController,
    val verifyCodeTimer: ScriptJobHolder,
) : ViewModel() {

    val phoneNumber: MutableState<String> = mutableStateOf("")
    fun onValueChange(phone: String) { phoneNumber.value = phone }
    /**
     * Launches the verify-code timer job only when it is not already running.
     */
    fun startCountDown() = ScriptJobHolder.launchIfInactive(verifyCodeTimer)

    suspend fun sendCode(): Boolean {
        val phone = phoneNumber.value
        // Accepts exactly 11 digits starting with 1 and then 3 to 9; otherwise no request is made
        // and false is returned.
        if (phone.isBlank() || !phone.matches(Regex("^1[3-9]\\d{9}$"))) {
            dialogRepo.showToast("请正确填写手机号", true)
            return false
        }
        return dialogRepo.withTemporaryText("加载中...") {
            val result = userRepo.sendVerifyCode(phone).cast<Nothing>()
            when (result.code) {
                0 -> dialogRepo.showToast("验证码发送成功", false)
                1004 -> dialogRepo.showToast("手机号格式错误", true)
                else -> dialogRepo.showToast("${result.code}: ${result.msg}", true)
            }
            // The block yields true only for code 0; every other code has already been shown as a
            // toast.
            result.code == 0
        }
    }
}
