/*
 * Drives the login flows and the notice shown after a forced logout. The three login entry points
 * first pass the privacy gate in agreedOrAsk, then run under launchWithText with progress text.
 * loginWeChat and loginQQ turn a third-party token into a profile, store the nickname and upload
 * the avatar, stopping with a result dialog at the first failed step. checkLogin reads the shared
 * busyState flag and clears it once the notice is shown.
 */
package app.login

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.RepoResult
import app.publish2.busyState
import app.publish2.UserInfoRepository
import app.publish2.UserRepository
import app.util.AndroidUtils
import app.metadata.AnnotatedTypeInfo
import app.util.HttpClientHolder
import app.util.PrefsDelegate
import app.util.QQUserInfo
import app.util.SharedPrefsGetInt
import app.util.SharedPrefsPutInt
import app.ui.ResumeCallback
import app.util.WeChatHelper
import app.util.WechatUserInfo
import com.tencent.connect.UserInfo
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update

class LoginViewModel(
    val userRepository: UserRepository,
    private val userInfoRepo: UserInfoRepository,
    private val statusRepo: AppStateHolder,
    val dialogRepository: DialogController,
) : ViewModel() {

    /**
     * Starts false, so no login proceeds until the box is ticked or the privacy dialog is
     * accepted.
     */
    val agreeState = mutableStateOf(false)
    fun changeAgree(agree: Boolean) { agreeState.value = agree }
    val userState = userRepository.userFlow
    val userInfoState = userInfoRepo.userInfoFlow
    var lastLoginUserPref: String by PrefsDelegate.create("lastUser")
    /**
     * Persisted int under lastLoginType, with -1 passed alongside the key and the int preference
     * accessors.
     */
    var lastLoginTypePref: Int by AnnotatedTypeInfo("lastLoginType", -1, SharedPrefsGetInt, SharedPrefsPutInt)

    suspend fun loginWeChat(
        openId: String,
        accessToken: String,
        context: Context
    ) {
        val userInfoRes = WeChatHelper.fetchUserInfo(accessToken, openId)
        if (!userInfoRes.success) {
            dialogRepository.showResult(userInfoRes, "获取微信信息失败", null)
            return
        }
        // The nickname is stored before the avatar is fetched, so an avatar failure still leaves
        // the new nickname in place.
        userInfoRepo.updateNickName((userInfoRes.data!! as WechatUserInfo).nickname)
        val avatarUrl = (userInfoRes.data as WechatUserInfo).headimgurl
        // safeCall wraps the download in a result whose success flag is checked next; its data is
        // the raw image bytes.
        val avatarRes = AndroidUtils.safeCall { HttpClientHolder.getBytes(avatarUrl) }
        if (!avatarRes.success) {
            dialogRepository.showResult(avatarRes, "获取微信头像失败", null)
            return
        }
        userInfoRepo.uploadAvatar(avatarRes.data!! as ByteArray, context)
    }

    suspend fun loginQQ(
        openId: String,
        accessToken: String,
        expiresIn: String,
        context: Context
    ) {
        // Waits until the QQ user info request reports back through the login callback
        val userInfoRes = suspendCoroutine<Any?> { continuation ->
            AndroidUtils.loginCallback = ResumeCallback(continuation, 6)
            // The token and open id are set on tencentAuth before UserInfo is built from its
            // qqToken.
            AndroidUtils.tencentAuth?.setAccessToken(accessToken, expiresIn)
            AndroidUtils.tencentAuth!!.setOpenId(openId)
            // The outcome arrives through qqLoginListener, and the suspended call resumes via the
            // ResumeCallback stored above; the value is read as a RepoResult.
            UserInfo(AndroidUtils.activityRef?.get()!!, AndroidUtils.tencentAuth!!.qqToken)
                .getUserInfo(AndroidUtils.qqLoginListener)
        } as RepoResult<*>
        if (!userInfoRes.success) {
            dialogRepository.showResult(userInfoRes, "获取QQ信息失败", null)
            return
        }
        // Same order as WeChat: nickname first, then avatar download and upload.
        userInfoRepo.updateNickName((userInfoRes.data!! as QQUserInfo).nickname)
        val avatarUrl = (userInfoRes.data as QQUserInfo).figureurl_qq
        val avatarRes = AndroidUtils.safeCall { HttpClientHolder.getBytes(avatarUrl) }
        if (!avatarRes.success) {
            dialogRepository.showResult(avatarRes, "获取QQ头像失败", null)
            return
        }
        userInfoRepo.uploadAvatar(avatarRes.data!! as ByteArray, context)
    }

    /**
     * Until the privacy terms are agreed, every login button opens the privacy dialog instead;
     * its 同意 ticks the agreement box, and the user taps the login again.
     */
    private fun agreedOrAsk(navController: NavHostController?): Boolean {
        if (agreeState.value) return true
        // With no nav controller, no dialog is shown and the caller still stops.
        if (navController != null) {
            PrivacyDialogContent(dialogRepository, navController).show({ if (it == true) changeAgree(true) }, false)
        }
        return false
    }

    /** Password login: phone number, then an empty password, then one under six characters is refused. */
    fun login(phone: String, pwd: String, navController: NavHostController) {
        if (!agreedOrAsk(navController)) return
        // Checks run top to bottom and the first match wins, e.g. phone 13812345678 with password
        // abc gives 密码至少是6位.
        val tip = when {
            // The pattern needs exactly 11 digits, a leading 1 and a second digit from 3 to 9, so
            // 12812345678 is refused.
            phone.isEmpty() || !phone.matches(Regex("^1[3-9]\\d{9}$")) -> "请正确填写手机号码"
            pwd.isEmpty() -> "请输入密码"
            pwd.length < 6 -> "密码至少是6位"
            else -> null
        }
        if (tip != null) {
            dialogRepository.showToast(tip, true)
            return
        }
        dialogRepository.launchWithText(CoroutineScope(Dispatchers.Main), "登录中，请稍后...") {
            loginWithPassword(phone, pwd)
        }
    }

    fun loginByWx(context: Context, navController: NavHostController) {
        if (!agreedOrAsk(navController)) return
        dialogRepository.launchWithText(CoroutineScope(Dispatchers.Main), "登录中...") { weChatLogin(context) }
    }

    fun loginByQQ(context: Context, navController: NavHostController) {
        if (!agreedOrAsk(navController)) return
        // The install prompt appears only when tencentAuth exists and the QQ app has no launch
        // intent; with tencentAuth null the login goes ahead.
        if (AndroidUtils.tencentAuth != null &&
            context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq") == null
        ) {
            dialogRepository.showDialog("温馨提示", "请安装QQ客户端并登录", cancel = null)
            return
        }
        dialogRepository.launchWithText(CoroutineScope(Dispatchers.Main), "登录中...") { loginWithQq(context) }
    }

    /**
     * When the login page opens after the server ended the session (busyState: another device
     * signed in or logged this one out), the notice is shown once; with the accessibility service
     * on, the service shows it instead.
     */
    suspend fun checkLogin() {
        // Acts only when no user is logged in and the forced-logout flag is set.
        if (userState.value == null && busyState.value) {
            dialogRepository.dialogState.clear()
            if (!statusRepo.permissionStatus.value.isAccessibilityEnabled) {
                dialogRepository.showDialog("登出提醒", "检测到您的账号在其他设备上登录，您已被迫下线，请重新登录。", cancel = null)
                // Resetting the flag here keeps the notice from showing again; in the
                // accessibility branch the flag stays set.
                busyState.update { false }
            }
        }
    }
}
