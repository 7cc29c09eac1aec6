/*
 * Serializable bundle of optional delay, timeout and repeat settings plus string-keyed inputs,
 * turned into text and back through NonnullJson.
 */
package com.evdanix.app.zalnebex.data.model

import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.NonnullJson
import kotlinx.serialization.Serializable

@Serializable
data class DefaultArg(
    val delay: DelayConfig?,
    val timeout: TimeoutConfig?,
    val repeat: RepeatConfig?,
    val inputs: Map<String, String>
) {
    fun encode(): String {
        return NonnullJson.encodeToString(serializer(), this)
    }

    companion object {
        /**
         * Blank text and any parse exception both return null, after printing the exception's
         * stack trace, so callers cannot tell the two apart.
         */
        fun decode(text: String): DefaultArg? = try {
            if (text.isBlank()) {
                null
            } else {
                NonnullJson.decodeFromString(serializer(), text)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
