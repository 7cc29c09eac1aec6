package app.login

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Phone login (the body CallbackDispatcher kind 2 held): until the privacy terms are agreed the
 * privacy dialog opens instead; the code must be six digits; then the phone number held in the
 * view model logs in with it, and a successful login is remembered as the last user and type.
 */
fun LoginViewModel2.phoneLogin(code: String, navController: NavHostController) {
    if (!agreeState.value) {
        PrivacyDialogContent(dialogRepo, navController).show({ if (it == true) changeAgree(true) }, false)
        return
    }
    if (code.length != 6 || !code.all { it in '0'..'9' }) {
        dialogRepo.showToast("验证码需为六位数字", true)
        return
    }
    dialogRepo.launchWithText(CoroutineScope(Dispatchers.Main), "登录中...") {
        val phone = phoneNumber.value
        val res = userRepo.logInWithTelephone(phone, code)
        dialogRepo.showResult(res, "登录失败", "登录成功")
        if (res.success) {
            lastLoginUser = phone
            // 2 marks the phone entry as last used on the login page (LoginContent).
            lastLoginType = 2
        }
    }
}
