/*
 * One user's like, favorite and used flags for a publication, plus an optional expiry time.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class PublishUser(
    val id: String,
    val userId: String,
    val publishId: String,
    val like: Boolean,
    val favorite: Boolean,
    val used: Boolean,
    val expireAt: Date?
)
