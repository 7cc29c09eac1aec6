package com.evdanix.app.zalnebex.data.model

/**
 * Two tutorials are equal only when all five fields, url included, match.
 */
data class Tutorial(
    // 类型ID
    val typeIndex: Int,
    // 类型名称
    val type: String,
    // 图片索引
    val index: Int,
    // 图片标题
    val title: String,
    // 图片URL
    val url: String,
)
