/*
 * Immutable value linking a script id to Long time fields and Boolean open flags.
 */
package com.evdanix.app.zalnebex.data.model

data class Clock(
    val id: String,
    val scriptId: String,
    val aheadTime: Long,
    val beginTime: Long,
    val beginOpen: Boolean,
    val endTime: Long,
    val endOpen: Boolean,
    val interval: Long,
    val againOpen: Boolean,
)
