@file:JvmName("ParsePayOrderKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.PayOrder

/**
 * Reads user.objectId, so a user must be set. createdAt stays null until the object has been
 * saved.
 */
val ParsePayOrder.asModel : PayOrder
    get() = PayOrder(objectId = objectId,
        userId = user.objectId,
        type = type,
        name = name,
        method = method,
        price = price,
        fee = fee,
        targetId = targetId,
        state = state,
        createdAt = createdAt
        )
