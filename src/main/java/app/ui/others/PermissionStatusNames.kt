package app.ui.others

import com.evdanix.app.zalnebex.data.model.PermissionStatus

/** The names the permission window gives the two required permissions of [PermissionStatus]. */
val PermissionStatus.hasAccessibilityService: Boolean get() = isAccessibilityEnabled

val PermissionStatus.hasOverlayPermission: Boolean get() = isOverlayEnabled
