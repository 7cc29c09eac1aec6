/*
 * Records a start time, an end time and an integer count.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class Device(
    val startAt: Date,
    val endAt: Date,
    val count: Int,
)
