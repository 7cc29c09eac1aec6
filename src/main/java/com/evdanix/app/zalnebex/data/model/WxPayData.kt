/*
 * Holds a payment request's seven string fields and builds one from an untyped map whose keys
 * match the property names.
 */
package com.evdanix.app.zalnebex.data.model

data class WxPayData(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val `package`: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
) {

    companion object {

        /**
         * Each value is cast to String, so a missing key or a non-string value throws instead of
         * yielding null.
         */
        fun decode(map: Map<String, *>): WxPayData {
            val appid = map["appid"] as String
            val partnerid = map["partnerid"] as String
            val prepayid = map["prepayid"] as String
            val `package` = map["package"] as String
            val noncestr = map["noncestr"] as String
            val timestamp = map["timestamp"] as String
            val sign = map["sign"] as String
            return WxPayData(appid, partnerid, prepayid, `package`, noncestr, timestamp, sign)
        }

    }

}
