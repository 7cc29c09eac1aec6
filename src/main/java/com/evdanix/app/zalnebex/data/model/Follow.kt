/*
 * Links two UserInfo values under an id, with separate follow and followed flags.
 */
package com.evdanix.app.zalnebex.data.model

data class Follow(
    val id: String,
    val user1: UserInfo,
    val user2: UserInfo,
    val follow: Boolean,
    val followed: Boolean
)
