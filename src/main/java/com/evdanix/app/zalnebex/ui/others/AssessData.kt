/*
 * Holds an Int, a Long and a Boolean as a serializable record, kept by @Keep when code is shrunk.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AssessData(
    val assessVersion: Int,
    val nextTime: Long,
    val hasAssess: Boolean
)
