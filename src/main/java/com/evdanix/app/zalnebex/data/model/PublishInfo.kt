/*
 * Groups an author, an optional detail, optional per-user state and optional profit data with four
 * counters for one publication.
 */
package com.evdanix.app.zalnebex.data.model

data class PublishInfo(
    val id: String,
    val type: String,
    val author: UserInfo,
    val title: String?,
    val detail: PublishDetail?,
    val likes: Int,
    val favorites: Int,
    val users: Int,
    val comments: Int,
    val user: PublishUser?,
    val profit: ProfitData?,
    val isFeatured: Boolean
)
