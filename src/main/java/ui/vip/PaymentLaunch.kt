package ui.vip

import android.app.Activity
import app.publish2.RepoResult
import app.util.WeChatHelper
import com.alipay.sdk.app.PayTask as AlipayPayTask
import com.evdanix.app.zalnebex.data.model.WxPayData
import com.tencent.mm.opensdk.modelpay.PayReq

/**
 * Sends the WeChat pay request of a prepaid order. Success means the request went out (WeChat is
 * set up and installed); whether the order got paid is read back from the server afterwards.
 */
fun WeChatHelper.startPay(data: WxPayData): RepoResult<Boolean> {
    val wx = api
    if (wx == null || !wx.isWXAppInstalled) return RepoResult.error(-1, "未安装微信")
    val req = PayReq().apply {
        appId = data.appid
        partnerId = data.partnerid
        prepayId = data.prepayid
        packageValue = data.`package`
        nonceStr = data.noncestr
        timeStamp = data.timestamp
        sign = data.sign
    }
    val sent = wx.sendReq(req)
    return if (sent) RepoResult.success(true) else RepoResult.error(-1, "调起微信支付失败")
}

/**
 * Runs the Alipay payment of orderInfo (blocking, so on its own thread) and hands the result
 * status ("9000" paid, "8000"/"6004" unknown, else failed) and the whole result map to callback.
 */
class PayTask(
    private val kind: Int,
    private val orderInfo: String,
    private val activity: Activity,
    private val callback: (Any?, Any?) -> Unit,
) : Runnable {
    override fun run() {
        val result = AlipayPayTask(activity).payV2(orderInfo, true)
        callback(result["resultStatus"], result)
    }
}
