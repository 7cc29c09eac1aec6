/*
 * Holds one comment on a publish, with nested replies in children; rootId and reply may be null.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class PublishComment(
    val id: String,
    val user: UserInfo,
    val publishId: String,
    val rootId: String?,
    val reply: UserInfo?,
    val content: String,
    val delete: Boolean,
    val invalid: Boolean,
    val children: List<PublishComment>,
    val date: Date
)
