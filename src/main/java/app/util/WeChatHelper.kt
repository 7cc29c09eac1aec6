package app.util

import app.publish2.RepoResult
import com.evdanix.app.zalnebex.data.model.WxPayData
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject

/**
 * 微信开放平台入口。
 *
 * api 由 PrivacyInitializer 在用户同意隐私协议后创建；在此之前为 null，登录、支付与分享都不会发出请求。
 */
object WeChatHelper {
    var api: IWXAPI? = null

    /** Receives WXPayEntryActivity's payment result (a RepoResult); set by startPay. */
    var payCallback: ((Any?) -> Any?)? = null

    /**
     * Reads the WeChat profile (nickname and avatar URL) of the user the login token belongs to,
     * from the open platform's sns/userinfo API. A reply carrying errcode is a failure with that
     * code and errmsg.
     */
    suspend fun fetchUserInfo(accessToken: String, openId: String): RepoResult<WechatUserInfo> =
        withContext(Dispatchers.IO) {
            try {
                val url = (System.getProperty("app.wechat.api", "https://api.weixin.qq.com") + "/sns/userinfo").toHttpUrl().newBuilder() // runs here set it to the local stand-in
                    .addQueryParameter("access_token", accessToken)
                    .addQueryParameter("openid", openId)
                    .build()
                val body = HttpClientHolder.client.newCall(okhttp3.Request.Builder().url(url).get().build())
                    .execute().use { response ->
                        if (!response.isSuccessful) return@withContext RepoResult.error(response.code, response.message)
                        response.body?.string() ?: ""
                    }
                val json = JSONObject(body)
                if (json.has("errcode") && json.optInt("errcode") != 0) {
                    return@withContext RepoResult.error(json.optInt("errcode"), json.optString("errmsg"))
                }
                RepoResult.success(WechatUserInfo(json.optString("nickname"), json.optString("headimgurl")))
            } catch (e: Exception) {
                RepoResult.error(-1, e.message ?: "未知错误")
            }
        }

    /**
     * Opens WeChat's cashier for a prepaid order and waits for WXPayEntryActivity to report the
     * outcome. Fails at once when WeChat is not set up or the request cannot be sent (for example
     * WeChat is not installed).
     */
    suspend fun startPay(data: WxPayData): RepoResult<*> {
        val wx = api ?: return RepoResult.error(-1, "微信未初始化")
        val req = PayReq().apply {
            appId = data.appid
            partnerId = data.partnerid
            prepayId = data.prepayid
            packageValue = data.`package`
            nonceStr = data.noncestr
            timeStamp = data.timestamp
            sign = data.sign
        }
        return suspendCoroutine { cont ->
            payCallback = { result -> payCallback = null; cont.resume(result as RepoResult<*>) }
            if (!wx.sendReq(req)) {
                payCallback = null
                cont.resume(RepoResult.error(-1, "请安装微信客户端"))
            }
        }
    }

    /** Shares a link card (title, description, url) to a WeChat chat; nothing when WeChat is not set up. */
    fun shareWebpage(title: String, description: String, url: String) {
        val message = WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            this.description = description
        }
        val req = SendMessageToWX.Req().apply {
            transaction = "webpage${System.currentTimeMillis()}"
            this.message = message
            scene = SendMessageToWX.Req.WXSceneSession
        }
        api?.sendReq(req)
    }
}
