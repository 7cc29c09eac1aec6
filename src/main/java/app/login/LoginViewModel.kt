package app.login

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.RepoResult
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

/**
 * Runs third-party login: fetches the profile, stores the nickname, then downloads the avatar and
 * uploads it. Each failure shows a dialog and stops.
 */
class LoginViewModel(
    val userRepository: UserRepository,
    private val userInfoRepo: UserInfoRepository,
    private val statusRepo: AppStateHolder,
    val dialogRepository: DialogController,
) : ViewModel() {

    val agreeState = mutableStateOf(false)
    fun changeAgree(agree: Boolean) { agreeState.value = agree }
    val userState = userRepository.userFlow
    val userInfoState = userInfoRepo.userInfoFlow
    var lastLoginUserPref: String by PrefsDelegate.create("lastUser")
    /**
     * Stored as an Int in shared preferences. Reads -1 when nothing has been saved yet.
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
        // The nickname is stored before the avatar download, so a failed avatar fetch still leaves
        // the new nickname in place.
        userInfoRepo.updateNickName((userInfoRes.data!! as WechatUserInfo).nickname)
        val avatarUrl = (userInfoRes.data as WechatUserInfo).headimgurl
        // safeCall turns an exception from the download into a failed result, which is then
        // checked instead of thrown.
        val avatarRes = AndroidUtils.safeCall { HttpClientHolder.getBytes(avatarUrl) }
        if (!avatarRes.success) {
            dialogRepository.showResult(userInfoRes, "获取微信头像失败", null)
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
            // The token and openId must be on the auth object before the next line reads qqToken
            // from it.
            AndroidUtils.tencentAuth?.setAccessToken(accessToken, expiresIn)
            AndroidUtils.tencentAuth!!.setOpenId(openId)
            // Needs a live current activity. With none, !! throws and the coroutine never
            // suspends.
            UserInfo(AndroidUtils.activityRef?.get()!!, AndroidUtils.tencentAuth!!.qqToken)
                .getUserInfo(AndroidUtils.qqLoginListener)
        } as RepoResult<*>
        if (!userInfoRes.success) {
            dialogRepository.showResult(userInfoRes, "获取QQ信息失败", null)
            return
        }
        userInfoRepo.updateNickName((userInfoRes.data!! as QQUserInfo).nickname)
        val avatarUrl = (userInfoRes.data as QQUserInfo).figureurl_qq
        val avatarRes = AndroidUtils.safeCall { HttpClientHolder.getBytes(avatarUrl) }
        if (!avatarRes.success) {
            dialogRepository.showResult(userInfoRes, "获取QQ头像失败", null)
            return
        }
        userInfoRepo.uploadAvatar(avatarRes.data!! as ByteArray, context)
    }
}
