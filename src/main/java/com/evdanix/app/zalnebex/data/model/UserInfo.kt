/*
 * Holds one user's profile: nullable nickname, avatar file, description, invite code and VIP
 * expiry, plus an official flag.
 */
package com.evdanix.app.zalnebex.data.model

import com.parse.ParseFile
import java.util.Date

data class UserInfo(
    val id: String,
    val userId: String,
    val nickName: String?,
    val avatar: ParseFile?,
    val vipExpiredTime: Date?,
    val isOfficial: Boolean,
    val description: String?,
    val inviteCode: String?,
)
