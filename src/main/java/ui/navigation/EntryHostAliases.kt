package ui.navigation

/** The name screens import from this package for [app.ui.localEntryHost]. */
val localEntryHost get() = app.ui.localEntryHost
