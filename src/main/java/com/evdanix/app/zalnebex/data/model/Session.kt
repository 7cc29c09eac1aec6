/*
 * Holds an immutable session record, where device may be null and every other field is required.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class Session(
    val id: String,
    val loginType: String,
    val installationId: String,
    val device: String?,
    val createdAt: Date
)
