/*
 * Converts between the app's UserSettings model and its Parse object: from() copies model fields
 * onto an existing object and returns that same object, while asUserSettings builds a fresh model,
 * encoding each default argument to a string on the way out and decoding it on the way back.
 */
package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.DefaultArg
import com.evdanix.app.zalnebex.data.model.UserSettings

fun ParseUserSettings.from(userSettings: UserSettings): ParseUserSettings {
    this.controllerDirection = userSettings.direction
    this.controllerSizeLevel = userSettings.sizeLevel
    this.controllerAlpha = userSettings.alpha
    this.isShowTrack = userSettings.isShowTrack
    this.isShowArea = userSettings.isShowArea
    this.isStopHint = userSettings.isStopHint
    this.scriptDoneType = userSettings.scriptDoneType
    this.clickConflictType = userSettings.clickConflictType
    // Keys are kept; each DefaultArg becomes its encoded string form.
    this.defaultArgs = userSettings.defaultArgs.mapValues {
        it.value.encode()
    }
    return this
}

val ParseUserSettings.asUserSettings: UserSettings
    get() {
        val direction = this.controllerDirection
        val sizeLevel = this.controllerSizeLevel
        val alpha = this.controllerAlpha
        val isShowTrack = this.isShowTrack
        val isShowArea = this.isShowArea
        val isStopHint = this.isStopHint
        // A missing value reads as 0.
        val scriptDoneType = this.scriptDoneType ?: 0
        val clickConflictType = this.clickConflictType
        val defaultArgs = mutableMapOf<String, DefaultArg>()
        try {
            // Entries whose decode returns null are dropped; if decode throws, the loop stops and
            // the entries already decoded are kept.
            this.defaultArgs?.forEach { entry ->
                DefaultArg.decode(entry.value)?.let { arg ->
                    defaultArgs[entry.key] = arg
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return UserSettings(
            direction,
            sizeLevel,
            alpha,
            isShowTrack,
            isShowArea,
            isStopHint,
            scriptDoneType,
            clickConflictType,
            defaultArgs
        )
    }
