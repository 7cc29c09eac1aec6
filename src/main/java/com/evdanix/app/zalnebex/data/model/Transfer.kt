package com.evdanix.app.zalnebex.data.model

import java.util.Date

/**
 * copy() shares the same mutable Date instance rather than cloning it.
 */
data class Transfer(
    // 订单ID
    val id: String,
    // 充值金额
    val amount: Int,
    // 支付方式
    val method: String,
    // 支付名称
    val name: String,
    // 支付状态
    val state: Int,
    // 支付信息
    val message: String?,
    // 创建时间
    val date: Date
)
