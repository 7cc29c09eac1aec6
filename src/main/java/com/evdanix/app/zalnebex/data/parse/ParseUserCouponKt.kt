/*
 * Builds a UserCoupon from a ParseUserCoupon: objectId first, then its five fields.
 */
@file:JvmName("ParseUserCouponKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.UserCoupon

val ParseUserCoupon.asModel: UserCoupon
    get() {
        return UserCoupon(objectId, amount, discount, minPrice, type, expireAt)
    }
