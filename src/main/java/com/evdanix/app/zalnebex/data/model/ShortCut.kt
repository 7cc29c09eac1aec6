/*
 * Holds a script shortcut's display size, alpha, mode and position, with an observable edit flag.
 */
package com.evdanix.app.zalnebex.data.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class ShortCut(
    val name: String,
    val script: Script,
    val size: Float,
    val alpha: Float,
    val mode: Int,
    val x: Int,
    val y: Int
) {
    /**
     * Declared outside the constructor, so equals, copy and toString ignore it, and each copy
     * starts false.
     */
    val isEdit: MutableState<Boolean> = mutableStateOf(false)
}
