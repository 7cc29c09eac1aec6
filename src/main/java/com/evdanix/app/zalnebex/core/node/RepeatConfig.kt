/*
 * Serializable repeat settings for a node, kept mostly as strings and read by key name through
 * get.
 */
package com.evdanix.app.zalnebex.core.node

import kotlinx.serialization.Serializable

/**
 * 节点的重复配置
 * */

@Serializable
data class RepeatConfig(
    val enable: Boolean,
    val times: String,
    val interval: String,
    val until: String,
    val once: String?
){
    /**
     * Returns every setting as a string: a null once reads as "false", and an unknown key throws
     * IllegalStateException.
     */
    fun get(key: String): String = when(key){
        "enable" -> enable.toString()
        "times" -> times
        "interval" -> interval
        "until" -> until
        "once" -> once ?: "false"
        else -> error("重复中没有配置[${key}]")
    }
}
