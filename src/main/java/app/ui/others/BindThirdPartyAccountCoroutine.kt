/*
 * Runs one account-linking action chosen by variant against the owning AccountViewModel's
 * repositories, then reports the outcome through its dialog repository. Binding takes two steps:
 * authorisation with QQ or WeChat yields an openid and access token, and these are then passed to
 * the account repository's link call. WeChat authorisation suspends the coroutine until
 * WXEntryActivity completes the callback stored in authCallback. Code 208 from a link call gets a
 * dedicated already-bound dialog instead of the generic result message.
 */
package app.ui.others

import app.ads.AdActivityTracker
import app.publish2.RepoResult
import app.result.ResultFactory
import app.ui.ResumeCallback
import app.util.AndroidUtils
import app.util.WeChatHelper
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.evdanix.app.zalnebex.wxapi.WXEntryActivity
import kotlin.coroutines.suspendCoroutine

class BindThirdPartyAccountCoroutine(
    /** Discriminator: 0 = QQ bind, 1 = WeChat bind, 2 = QQ unbind. */
    private val variant: Int,
    private val owner: AccountViewModel,
) {
    /**
     * Any variant other than 0 or 1 unbinds QQ.
     */
    suspend fun run() = when (variant) {
        0 -> qqBind()
        1 -> wechatBind()
        else -> qqUnbind()
    }

    private suspend fun qqBind() {
        val qqResult = AndroidUtils.loginQq()
        if (!qqResult.success) {
            owner.dialogRepository.showResult(qqResult, "绑定QQ失败", null)
            return
        }
        // A successful QQ login is expected to carry data, and the !! throws otherwise.
        val qqInfo = qqResult.data!!
        val bindResult = owner.userRepository.linkQq(qqInfo.openid, qqInfo.accessToken)
        if (bindResult.code == 208) {
            owner.dialogRepository.showDialog(title = "绑定失败", content = "该QQ账号已被其他用户绑定，请先解绑后再试")
        } else {
            owner.dialogRepository.showResult(bindResult, "绑定QQ失败", "绑定QQ成功")
        }
    }

    private suspend fun wechatBind() {
        val api = WeChatHelper.api
        val wechatLoginResult: RepoResult<String> = if (api != null && !api.isWXAppInstalled) {
            ResultFactory.failure(-400, "微信未安装")
        } else {
            AdActivityTracker.ignoreNextResume = true
            // Resumed by WXEntryActivity once WeChat returns the auth response
            suspendCoroutine { continuation ->
                WXEntryActivity.authCallback = ResumeCallback(continuation, 8)
                // The callback is registered before sendReq, so the reply from WeChat can find a
                // continuation to resume.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "zalnebex"
                WeChatHelper.api?.sendReq(req)
            }
        }
        // Here -400 is the local not-installed marker built above, and it becomes an install
        // prompt rather than an error result.
        if (wechatLoginResult.code == -400) {
            owner.dialogRepository.showDialog(title = "温馨提示", content = "请安装微信客户端并登录")
            return
        }
        if (!wechatLoginResult.success) {
            owner.dialogRepository.showResult(wechatLoginResult, "微信授权失败", null)
            return
        }
        // The auth result's data is exchanged for a token map, whose openid and access_token
        // entries feed linkWechat.
        val tokenResult = owner.userRepository.requestWechatAccessToken(wechatLoginResult.data!!)
        if (!tokenResult.success) {
            owner.dialogRepository.showResult(tokenResult, "获取微信Token失败", null)
            return
        }
        val tokenData = tokenResult.data!!
        val linkResult = owner.userRepository.linkWechat(
            tokenData["openid"].toString(),
            tokenData["access_token"].toString()
        )
        if (linkResult.code == 208) {
            owner.dialogRepository.showDialog(
                title = "绑定失败",
                content = "该微信账号已绑定其他用户，请解绑后重试"
            )
        } else {
            owner.dialogRepository.showResult(linkResult, "绑定微信失败", "绑定微信成功")
        }
    }

    private suspend fun qqUnbind() {
        val r = owner.userRepository.unlinkPlatform("qq")
        owner.dialogRepository.showResult(r, "解绑QQ失败", "解绑QQ成功")
    }
}
