/*
 * Plain record of one coupon a user holds, with its expiry date.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class UserCoupon(
    val id: String,
    val amount: Int,
    val discount: Int,
    val minPrice: Int,
    val type: String,
    val expireAt: Date
)
