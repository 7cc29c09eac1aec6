/*
 * Receives WeChat SDK login results. Each launching or new intent is handed to an IWXAPI built
 * from the app id resource, which calls back into onResp. onResp turns the response into either a
 * success carrying the auth code or a failure with the error code and a message. It passes that
 * result to the static responseCallback if one is set, then closes the activity.
 */
package com.evdanix.app.zalnebex.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.ResumeCallback
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdanix.app.zalnebex.R
import result.ResultFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?): Unit = super.onCreate(savedInstanceState).run {
        wxApi = WXAPIFactory.createWXAPI(
            this@WXEntryActivity,
            getString(R.string.publish_wx_appid),
            true
        )
        wxApi.handleIntent(intent, this@WXEntryActivity)
    }

    /**
     * setIntent keeps getIntent in step with the intent just handled.
     */
    override fun onNewIntent(intent: Intent): Unit = super.onNewIntent(intent).run {
        setIntent(intent)
        wxApi.handleIntent(intent, this@WXEntryActivity)
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            // An OK response of any other type sends no callback, but the activity still finishes.
            BaseResp.ErrCode.ERR_OK -> if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                val result = (resp as SendAuth.Resp).code
                responseCallback?.invoke(ResultFactory.success(result))
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> responseCallback?.invoke(
                ResultFactory.failure(
                    resp.errCode,
                    "微信授权被取消"
                )
            )

            BaseResp.ErrCode.ERR_AUTH_DENIED -> responseCallback?.invoke(
                ResultFactory.failure(
                    resp.errCode,
                    "微信授权被拒绝"
                )
            )

            else -> responseCallback?.invoke(
                ResultFactory.failure(
                    resp.errCode,
                    "微信授权失败"
                )
            )
        }
        finish()
    }

    override fun onReq(req: BaseReq) {}

    companion object {
        /**
         * Static and set outside this class. When it is null the response is dropped. It is not
         * cleared here, so it stays in place for later responses.
         */
        var responseCallback: ResumeCallback? = null
    }
}
