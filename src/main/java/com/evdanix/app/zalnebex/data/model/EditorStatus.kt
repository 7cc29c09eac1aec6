/*
 * Holds visibility, maximize and minimize flags plus a floatRect, which defaults to IntRect.Zero.
 */
package com.evdanix.app.zalnebex.data.model

import androidx.compose.ui.unit.IntRect

data class EditorStatus(
    val isVisible: Boolean = true,
    val isMaximize: Boolean = true,
    val isMinimize: Boolean = false,
    val floatRect: IntRect = IntRect.Zero,
)
