package com.evdanix.app.zalnebex.data.model

/**
 * Equality compares every field, including content and the nested user.
 */
data class ShareScript(
    // 分享ID
    val id: String,
    // 脚本ID
    val scriptId: String,
    // 脚本名
    val name: String,
    // 脚本注释
    val description: String?,
    // 脚本内容
    val content: String,
    // 脚本版本
    val versionCode: Int,
    // 脚本版本名
    val versionName: String,
    // 用户信息
    val user: UserInfo
)
