package app.zalnebex.util

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader
import kotlinx.coroutines.CoroutineScope

/** The list screens' name for the paging and pull-to-refresh controller of one list. */
typealias FavListHelper = ScrollTopController

@Composable
fun rememberScrollTopController(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>): FavListHelper =
    app.ui.widgets.rememberScrollTopController(state, scope, loader)
