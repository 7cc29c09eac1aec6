/*
 * Immutable payment order record: the paying user, type, name, payment method, price and fee as
 * integers, the target identifier, an integer state and the payment date.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class PayOrder(
    /**
     * 编号
     */
    val id: String,

    /**
     * 用户
     */
    val userId: String,

    /**
     * 类型
     */
    val type: String,

    /**
     * 名称
     */
    val name: String,

    /**
     * 支付方式
     */
    val method: String,

    /**
     * 价格
     */
    val price: Int,

    /**
     * 手续费
     */
    val fee: Int,

    /**
     * 目标编号
     */
    val targetId: String,

    /**
     * 状态
     */
    val state: Int,

    /**
     * 支付日期
     */
    val date: Date,
)
