/*
 * Initialises the analytics, QQ and WeChat SDKs from resource strings. The QQ and WeChat handles
 * are stored in shared helper objects for later use.
 */
package app.privacy

import android.content.Context
import app.util.AndroidUtils
import app.util.WeChatHelper
import com.evdanix.app.zalnebex.R
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.umeng.commonsdk.UMConfigure

/**
 * 用户同意隐私协议后才初始化的 SDK：友盟统计、QQ 与微信。
 */
object PrivacyInitializer {
    fun init(context: Context) {
        val res = context.resources
        UMConfigure.init(
            context,
            res.getString(R.string.UMENG_APP_ID),
            res.getString(R.string.UMENG_CHANNEL),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )
        AndroidUtils.tencentAuth =
            Tencent.createInstance(res.getString(R.string.qq_app_id), context, context.packageName + ".fileprovider")
        val wxAppId = res.getString(R.string.publish_wx_appid)
        // The WeChat app id is read once and used both to create the API and to register the app.
        WeChatHelper.api = WXAPIFactory.createWXAPI(context, wxAppId, true).also { it.registerApp(wxAppId) }
    }
}
