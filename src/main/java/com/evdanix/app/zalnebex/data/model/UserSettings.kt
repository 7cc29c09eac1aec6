/*
 * Holds one user's display and script preferences, each with a default, plus default node
 * arguments keyed by node type.
 */
package com.evdanix.app.zalnebex.data.model

data class UserSettings(
    val direction: Int = 0,
    val sizeLevel: Int = 100,
    val alpha: Int = 100,
    val isShowTrack: Boolean = true,
    val isShowArea: Boolean = true,
    val isStopHint: Boolean = true,
    val scriptDoneType: Int = 0,
    val clickConflictType: Int = 0,
    val defaultArgs: Map<String, DefaultArg> = defaultNodeArgs
) {

    /**
     * Checks the user's own map first and falls back to the built-in defaults, so a partial map
     * still resolves; unknown types return null.
     */
    fun getDefaultArg(type: String): DefaultArg? {
        return defaultArgs[type] ?: defaultNodeArgs[type]
    }
}
