/*
 * Immutable product record holding an identifier, type, title, description, and the current and
 * original prices as whole numbers.
 */
package com.evdanix.app.zalnebex.data.model

data class Goods (
    /**
     * 编号
     */
    val id: String,

    /**
     * 商品类型
     */
    val type: String,

    /**
     * 标题
     */
    val title: String,

    /**
     * 描述
     */
    val description: String,

    /**
     * 价格
     */
    val price: Int,

    /**
     * 原价
     */
    val originPrice: Int,
)
