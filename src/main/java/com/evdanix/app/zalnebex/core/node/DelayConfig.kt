/*
 * Serializable before/after delay settings. get returns a field by name as a string, with enable
 * given as "true" or "false", and throws IllegalStateException for any other key.
 */
package com.evdanix.app.zalnebex.core.node

import kotlinx.serialization.Serializable

@Serializable
data class DelayConfig(
    val enable: Boolean,
    val preDelay: String,
    val postDelay: String
) {

    fun get(key: String): String {

        return when (key) {
            "preDelay" -> preDelay
            "postDelay" -> postDelay
            "enable" -> enable.toString()
            else -> error("延迟中没有配置[${key}]")
        }
    }
}
