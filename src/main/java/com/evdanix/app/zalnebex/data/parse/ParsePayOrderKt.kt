/*
 * Converts a fetched ParsePayOrder into the PayOrder model, copying fields one to one.
 */
@file:JvmName("ParsePayOrderKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.PayOrder

/**
 * Null string fields become empty strings via orEmpty, and the date is taken from the object's
 * Parse creation time.
 */
val ParsePayOrder.asModel : PayOrder
    get() = PayOrder(id = objectId,
        userId = user.objectId,
        type = type.orEmpty(),
        name = name.orEmpty(),
        method = method.orEmpty(),
        price = price,
        fee = fee,
        targetId = targetId.orEmpty(),
        state = state,
        date = createdAt
        )
