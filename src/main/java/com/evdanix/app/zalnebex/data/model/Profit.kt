/*
 * Reward record with an integer type and amount, an author id, and a publish id that may be null.
 */
package com.evdanix.app.zalnebex.data.model

data class Profit(
    /**
     * 编号
     */
    val id: String,

    /**
     * 类型
     */
    val type: Int,

    /**
     * 文章编号
     */
    val publishId: String?,

    /**
     * 作者
     */
    val authorId: String,

    /**
     * 奖励
     */
    val amount: Int,
)
