/*
 * Suspend extension functions on several view models that each run one user action through a
 * repository and report the outcome with a toast or result dialog. Each stops at its first failed
 * step. Password and QQ login share a pattern: log in on the backend, save the last-login type
 * preference, and report the signed-in user id to MobclickAgent. QQ login first gets openid and
 * token from the QQ SDK, then may send a follow-up loginQQ call. Purchase is a three-step
 * sequence: buy, confirm, then poll. Avatar change picks an image and uploads its bytes.
 */
package app.login

import android.app.Activity
import android.content.Context
import app.publish.PublishViewModel3
import result.ResultFactory
import app.ui.compose.ScriptDetailViewModel
import app.ui.others.AccountViewModel
import app.ui.others.ImagePicker
import app.util.AndroidUtils
import app.util.QQLoginResult
import app.publish2.RepoResult
import com.umeng.analytics.MobclickAgent
import com.evdanix.app.zalnebex.data.model.PrepayResult
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.User
import kotlinx.coroutines.delay

suspend fun LoginViewModel.loginWithPassword(account: String, pwd: String) {
    val res = userRepository.logIn(account, pwd)

    // Wrong credentials are checked before the generic failure, so they get a fixed short toast
    // instead of the server's message.
    if (ResultFactory.isWrongCredentials(res)) {
        dialogRepository.showToast("登录失败：用户名或密码错误", durationLong = false)
        return
    }

    if (!res.success) {
        dialogRepository.showToast("登录失败：${res.message}", durationLong = true)
        return
    }

    dialogRepository.showToast("登录成功", durationLong = true)
    // Only password login stores the account name, and it stores type 2, where QQ stores 1 and
    // WeChat 0.
    lastLoginUserPref = account
    lastLoginTypePref = 2

    val user = res.data as User
    MobclickAgent.onProfileSignIn("password", user.id)
}

suspend fun LoginViewModel.loginWithQq(context: Context) {
    // The SDK result's data is a QQLoginResult whose openid, access_token and expires_in feed both
    // the backend login and the later loginQQ call.
    val res = AndroidUtils.loginQq() as RepoResult<*>
    if (!res.success) {
        dialogRepository.showResult(res, "QQ登录失败", null)
        return
    }

    val qqLoginResult = res.data as QQLoginResult
    val res2 = userRepository.logInWithQq(qqLoginResult.openid,  qqLoginResult.access_token)
    // showResult reports both outcomes from res2, so no separate success toast is needed before
    // the early return.
    dialogRepository.showResult(res2, "登录失败", "登录成功")
    if (!res2.success)
        return

    lastLoginTypePref = 1

    val user = res2.data as User
    MobclickAgent.onProfileSignIn("qq", user.id)

    // The 500 ms pause comes before reading userInfoState, so the check below sees its value after
    // that wait rather than right after logIn returns.
    delay(500)
    val userInfo = userInfoState.value

    // The follow-up request runs only when user info is present but has no nickname. If the info
    // is still null, it is skipped.
    if (userInfo != null && userInfo.nickName == null) {
        //登录成功了才左这个请求
        loginQQ(
            qqLoginResult.openid,
            qqLoginResult.access_token,
            qqLoginResult.expires_in,
            context
        )
    }
}

suspend fun ScriptDetailViewModel.copyScript(script: Script, newName: String) {
    val copyScriptRes = scriptRepo.copyScript(
        script,
        newName,
        script.description
    )
    dialogRepo.showResult(copyScriptRes, "复制脚本失败", "复制成功")
}

suspend fun PublishViewModel3.purchase(info: PublishInfo) {
    // The purchase is sent as "free", and the returned order must be confirmed through
    // confirmFreePay before pollOrder tracks it.
    val payResult = publishRepo.buyPublish(info, "free")
    when {
        !payResult.success -> {
            dialog.showToast(
                "购买失败：${payResult.message}",
                durationLong = true
            )
            return
        }

        else -> {
            // The data is cast as nullable, so a successful buy without order data falls to the
            // separate toast below rather than failing here.
            val prepay = payResult.data as PrepayResult?
            if (prepay != null) {
                val orderId = prepay.orderId
                val confirmRes = publishRepo.confirmFreePay(orderId)
                when {
                    !confirmRes.success -> {
                        dialog.showToast(
                            "购买失败：${confirmRes.message}",
                            durationLong = true
                        )
                    }

                    else -> {
                        // pollOrder gets both the order id from the prepay result and the publish
                        // info id.
                        pollOrder(orderId, info.id)
                    }
                }
            } else {
                dialog.showToast(
                    "未获取订单信息",
                    durationLong = true
                )
            }
        }
    }
}

suspend fun AccountViewModel.changeAvatar(activity: Activity, fromCamera: Boolean) {
    val res = ImagePicker.pickImage(activity, fromCamera)
    if (res.isFailure) {
        // When the failure carries no exception message, a fixed fallback text is shown instead.
        dialogRepository.showToast("头像修改失败：${res.exceptionOrNull()?.message ?: "未知错误"}", false)
        return
    }

    val bytes = res.getOrThrow()
    userInfoRepository.uploadAvatar(bytes, activity)

    // The success toast follows the upload call directly.
    dialogRepository.showToast("头像修改成功", durationLong = true)
}
