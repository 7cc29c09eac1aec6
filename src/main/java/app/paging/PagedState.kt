package app.paging

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import app.ui.widgets.rememberScrollTopController
import app.util.PagedLoader
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps [loader] paging while the list is in composition (the next page loads whenever [state]
 * can no longer scroll forward, see rememberScrollTopController) and returns the loader, whose
 * items the list draws.
 */
@Composable
fun <T> rememberPagedState(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<T>): PagedLoader<T> {
    rememberScrollTopController(state, scope, loader)
    return loader
}
