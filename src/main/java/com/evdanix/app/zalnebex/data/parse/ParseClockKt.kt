/*
 * Flattens a Parse clock into the Clock model, replacing the script pointer with its objectId.
 */
@file:JvmName("ParseClockKt")

package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Clock

val ParseClock.asModel: Clock
    get() = Clock(
        objectId, script.objectId, aheadTime, beginTime, beginOpen, endTime, endOpen,
        interval, againOpen
    )
