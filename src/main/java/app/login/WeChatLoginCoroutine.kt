/*
 * Runs WeChat login in three steps: get an auth code from the WeChat app, exchange it for a token,
 * then log in on the backend with that token's openid and access token. The auth step suspends the
 * coroutine until the callback stored on WXEntryActivity resumes it with a RepoResult. On success
 * it saves last-login type 0, reports the user to MobclickAgent, waits 500 ms and, if user info
 * lacks a nickname, calls loginWeChat.
 */
package app.login

import android.content.Context
import app.ads.AdActivityTracker
import app.publish2.RepoResult
import app.ui.ResumeCallback
import result.ResultFactory
import app.util.WeChatHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.analytics.MobclickAgent
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.wxapi.WXEntryActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay

suspend fun LoginViewModel.weChatLogin(context: Context) {
    val api = WeChatHelper.api
    // The install check runs only when the api exists. With a null api, the request path is taken,
    // and sendReq's safe call sends nothing.
    val res: RepoResult<*> = if (api != null && !api.isWXAppInstalled) {
        ResultFactory.failure(-400, "微信未安装")
    } else {
        suspendCoroutine { cc ->
            //打开微信
            AdActivityTracker.adRequested = true
            // The callback is stored before sendReq, so WXEntryActivity already holds the
            // continuation when WeChat answers.
            WXEntryActivity.responseCallback = ResumeCallback(cc as Continuation<Any?>, 8)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo" //作用域,获取用户信息
            req.state = "zalnebex"
            WeChatHelper.api?.sendReq(req)
        }
    }


    when {
        // Code -400 is the local not-installed result built above. It is handled first with an
        // install prompt instead of a result message.
        res.code == -400 -> {
            dialogRepository.showDialog(
                title = "温馨提示",
                content = "请安装微信客户端并登录",
                cancel = null
            )
            return
        }

        !res.success -> {
            dialogRepository.showResult(res, "微信登录失败", null)
            return
        }
    }

    // A successful auth result carries the WeChat code as a String.
    val wechatCode = res.data as String
    val wechatTokenRes = userRepository.requestWechatAccessToken(wechatCode)
    if (!wechatTokenRes.success) {
        dialogRepository.showResult(wechatTokenRes, "获取微信token失败", null)
        return
    }

    //登录请求
    val (openId, accessToken) = (wechatTokenRes.data as Map<*, *>).let { map ->
        map["openid"].toString() to map["access_token"].toString()
    }
    val res2 = userRepository.logInWithWechat(openId, accessToken)
    dialogRepository.showResult(res2, "登录失败", "登录成功")
    if (!res2.success)
        return

    lastLoginTypePref = 0

    val user = res2.data as User
    MobclickAgent.onProfileSignIn("wechat", user.id)
    delay(500)

    val userInfo = userInfoState.value
    if (userInfo != null && userInfo.nickName == null) {
        //登录成功了才左这个请求
        loginWeChat(
            openId,
            accessToken,
            context
        )
    }

}
