/*
 * Prepayment response built from an untyped map: the order id, plus optional WeChat Pay parameters
 * and an optional Alipay order string.
 */
package com.evdanix.app.zalnebex.data.model

data class PrepayResult (
    /**
     * 支付订单编号
     */
    val orderId: String,

    /**
     * 微信支付参数
     */
    val wxData: WxPayData?,

    /**
     * 支付宝订单字符串
     */
    val zfbData: String?,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun decode(map: Map<String, Any>): PrepayResult {
            val orderId = map["orderId"] as String
            val wxData = map["wxData"]?.let { WxPayData.decode(it as Map<String, Any>) }
            val zfbData = map["zfbData"] as String?
            return PrepayResult(orderId, wxData, zfbData)
        }
    }
}
