/*
 * Gives the favourites list its scroll-to-top controller by passing state, scope and loader
 * unchanged to rememberScrollTopController.
 */
package app.ui.list

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import app.ui.widgets.ScrollTopController
import app.ui.widgets.rememberScrollTopController
import app.util.PagedLoader
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberFavListHelper(state: ScrollableState, scope: CoroutineScope, loader: PagedLoader<*>): ScrollTopController =
    rememberScrollTopController(state, scope, loader)
