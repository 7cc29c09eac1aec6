/*
 * Holds three recording flags, each false by default, as one immutable value.
 */
package com.evdanix.app.zalnebex.data.model

data class RecordStatus(
    val recordMoreOpen: Boolean=false,
    val isRecording: Boolean=false,
    val generateScript: Boolean=false
)
