/*
 * Binds the Parse "UserCoupon" class to read-only coupon fields: three integers, a type string and
 * an expiry date, each read from the field named after its property.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

import java.util.Date

/**
 * Parse uses this name to match stored objects to this subclass.
 */
@ParseClassName("UserCoupon")
class ParseUserCoupon : ParseObject() {

    // 金额
    val amount by IntParseDelegate(null)

    // 折扣
    val discount by IntParseDelegate(null)

    // 最低消费
    val minPrice by IntParseDelegate(null)

    // 类型
    val type by StringParseDelegate<String>(null) { it }

    // 过期时间
    val expireAt by ParseDelegate<Date>(null)

}
