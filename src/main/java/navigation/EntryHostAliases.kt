package navigation

/** Names screens import from this package for [app.ui.localEntryHost]. */
val localEntryHost get() = app.ui.localEntryHost
@get:JvmName("getLocalEntryHostAlias")
val LocalEntryHost get() = app.ui.localEntryHost
val LocalNavController get() = app.ui.localEntryHost
