package app.ui.widgets

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Refresh signals between screens: a publisher emits on [ServerForumData] when the server's
 * forum data (published scripts, comments) changed, and every [ScrollTopController] reloads its
 * list from the first page.
 */
object DataRefreshManager {
    val ServerForumData = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
}
