package app.ui.widgets

/** What the permission status bar shows: both permissions, and whether the floating controller is open. */
data class LambdaOwner(
    val isAccessibility: Boolean,
    val isOverlay: Boolean,
    val isServiceUIOpen: Boolean,
)
