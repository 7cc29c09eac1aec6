/*
 * Serializable timeout settings for a node, read by key name.
 */
package com.evdanix.app.zalnebex.core.node

import kotlinx.serialization.Serializable

@Serializable
data class TimeoutConfig(
    val enable: Boolean,
    val timeout: String,
){
    /**
     * An unknown key throws IllegalStateException instead of returning a default.
     */
    fun get(key: String): String = when(key){
        "enable" -> enable.toString()
        "timeout" -> timeout
        else -> error("超时中没有配置[${key}]")
    }
}
