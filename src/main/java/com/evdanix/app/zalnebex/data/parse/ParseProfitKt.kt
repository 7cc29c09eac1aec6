/*
 * Holds extension properties that turn ParseProfit and ParseTransfer objects into their plain
 * model classes by copying fields straight across.
 */
@file:JvmName("ParseProfitKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Profit
import com.evdanix.app.zalnebex.data.model.Transfer

/**
 * publishId stays null when the profit has no linked publish record.
 */
val ParseProfit.asModel: Profit
    get() = Profit(
        id = objectId,authorId = author.objectId,publishId = publish?.objectId,
        type = type,amount = amount
    )

/**
 * The transfer's date comes from the object's Parse creation time.
 */
val ParseTransfer.asModel: Transfer
    get() = Transfer(
        id = objectId,
        amount = amount,
        method = method,
        name = name,
        state = state,
        message = message,
        date = createdAt,
        )
