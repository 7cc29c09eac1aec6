package com.evdanix.app.zalnebex.data.model

import java.util.Date

/**
 * isPassword is nullable, so null is a third state distinct from false.
 */
data class User(
    // 用户id
    val id: String,
    // 用户名
    val username: String,
    // 邮箱
    val email: String?,
    // 是否设置了密码
    val isPassword: Boolean?,
    // 手机号
    val telephone: String?,
    // 微信号
    val wechatId: String?,
    // qq号
    val qqID: String?,
    // 注册日期
    val createAt: Date
)
