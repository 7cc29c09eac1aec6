package app.util

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 微信开放平台入口。
 *
 * api 由 PrivacyInitializer 在用户同意隐私协议后创建；在此之前为 null，登录、支付与分享都不会发出请求。
 */
object WeChatHelper {
    var api: IWXAPI? = null
}
