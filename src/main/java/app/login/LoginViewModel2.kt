/*
 * Holds login screen state: the phone number, the agreement checkbox, a loading flag and the
 * repository's user flow. The phone field starts with the last logged-in user saved in
 * preferences, or an empty string when none is stored. sendVerifyCode checks the number locally
 * before any request, then runs the request inside the dialog controller's temporary loading text.
 */
package app.login

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.metadata.AnnotatedTypeInfo
import app.publish2.DialogController
import app.publish2.UserRepository
import app.ui.widgets.ScriptJobHolder
import app.util.PrefsDelegate
import app.util.SharedPrefsGetInt
import app.util.SharedPrefsPutInt

class LoginViewModel2(
  internal val userRepo: UserRepository,
  internal val dialogRepo: DialogController,
  val countDownRepo: ScriptJobHolder,
) : ViewModel() {
  private val lastUserPref = PrefsDelegate.create("lastUser")
  internal var lastLoginUser by lastUserPref

  private val lastLoginTypePref = AnnotatedTypeInfo("lastLoginType", -1, SharedPrefsGetInt, SharedPrefsPutInt)
  internal var lastLoginType by lastLoginTypePref

  val isLoading = mutableStateOf(false)

  val phoneNumber = mutableStateOf(lastLoginUser ?: "")

  val loginUser = userRepo.userFlow
  val agreeState = mutableStateOf(false)
  fun changeAgree(agree: Boolean) { agreeState.value = agree }
  fun onValueChange(phone: String) { phoneNumber.value = phone }
  fun startCountDown() = ScriptJobHolder.launchIfInactive(countDownRepo)

  /**
   * @return 为true表示发送成功
   */
  suspend fun sendVerifyCode(): Boolean {
    // The pattern needs exactly 11 digits, starting with 1 and then 3 to 9. For example,
    // 13812345678 passes and 12812345678 fails; either failure returns false without a request.
    if (phoneNumber.value.isBlank() || !phoneNumber.value.matches(Regex("^1[3-9]\\d{9}$"))) {
      dialogRepo.showToast("请正确填写手机号", true)
      return false
    }
    // The result of the block, the response's success flag, becomes this method's result.
    return dialogRepo.withTemporaryText("加载中...") {
      val response = userRepo.sendVerifyCode(phoneNumber.value)
      if (!response.success) {
        dialogRepo.showToast("获取验证码失败，请稍后重试", true)
      }
      response.success
    }
  }

}
