/*
 * Holds an immutable UI state: a size that defaults to 1080 by 1920, and six open flags that all
 * default to false.
 */
package com.evdanix.app.zalnebex.data.model

import androidx.compose.ui.unit.IntSize

data class ServiceUIStatus(
    val size: IntSize = IntSize(1080, 1920),
    val isControllerOpen: Boolean = false,
    val isEditorOpen: Boolean = false,
    val isRecordOpen: Boolean = false,
    val isScreenshotOpen: Boolean = false,
    val isGestureOpen: Boolean = false,
    val isEmptyOpen: Boolean = false
)
