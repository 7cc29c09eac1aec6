/*
 * Immutable record that links an inviter to an invitee, with a whole-number reward amount and a
 * creation time.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class Invite(
    /**
     * 编号
     */
    val id: String,

    /**
     * 推荐人
     */
    val inviterId: String,

    /**
     * 被推荐人
     */
    val inviteesId: String,

    /**
     * 推广赏金
     */
    val amount: Int,

    /**
     * 创建时间
     */
    val createdAt: Date,
)
