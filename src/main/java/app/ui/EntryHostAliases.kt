package app.ui

/** Other names screens use for [localEntryHost]; all are the one composition local. */
val LocalEntryHost get() = localEntryHost
val AppLocalNavHost get() = localEntryHost
val LocalController get() = localEntryHost

object Alias {
    val localEntryHost get() = app.ui.localEntryHost
}
