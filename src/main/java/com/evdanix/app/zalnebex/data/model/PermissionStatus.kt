/*
 * Snapshot of four readiness flags (accessibility, overlay, record service, OCR download), each
 * false by default.
 */
package com.evdanix.app.zalnebex.data.model

data class PermissionStatus (
    val isAccessibilityEnabled: Boolean = false,
    val isOverlayEnabled: Boolean = false,
    val isRecordServiceEnabled: Boolean = false,
    val isOcrDownloaded: Boolean = false,
)
