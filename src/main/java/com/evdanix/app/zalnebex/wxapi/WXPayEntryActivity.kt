/*
 * Receives WeChat SDK payment results in the same way as the login entry activity: an IWXAPI built
 * from the app id resource parses each incoming intent and calls onResp. onResp maps the error
 * code to a success with an empty payload or to a failure with the code and a message. It hands
 * the result to payCallback and then finishes.
 */
package com.evdanix.app.zalnebex.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdanix.app.zalnebex.R
import result.ResultFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?): Unit = super.onCreate(savedInstanceState).run {
        wxApi = WXAPIFactory.createWXAPI(
            this@WXPayEntryActivity,
            getString(R.string.publish_wx_appid),
            true
        )
        wxApi.handleIntent(intent, this@WXPayEntryActivity)
    }

    override fun onNewIntent(intent: Intent): Unit = super.onNewIntent(intent).run {
        setIntent(intent)
        wxApi.handleIntent(intent, this@WXPayEntryActivity)
    }

    override fun onResp(resp: BaseResp?) {
        // A null response throws NullPointerException here, before any callback is made.
        when (resp!!.errCode) {
            // Success is reported only when the response type is 5; any other OK response sends
            // nothing.
            BaseResp.ErrCode.ERR_OK -> if (resp.type == 5) payCallback?.invoke(
                ResultFactory.success(
                    ""
                )
            )

            -1 -> payCallback?.invoke(ResultFactory.failure(resp.errCode, "未知错误"))
            -2 -> payCallback?.invoke(ResultFactory.failure(resp.errCode, "用户已取消"))
            else -> payCallback?.invoke(ResultFactory.failure(resp.errCode, "支付失败"))
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    companion object {
        /**
         * Delegates to the WeChatHelper property, so every read and write here goes straight to
         * that shared field.
         */
        var payCallback: ((Any?) -> Any?)? by app.util.WeChatHelper::payCallback
    }

}
