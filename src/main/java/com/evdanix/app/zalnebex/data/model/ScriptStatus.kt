/*
 * Holds a script's running and paused flags, and both are false by default.
 */
package com.evdanix.app.zalnebex.data.model

data class ScriptStatus(
    val isScriptRunning: Boolean = false,
    val isScriptPaused: Boolean = false
)
