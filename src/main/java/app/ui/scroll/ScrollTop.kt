/*
 * Adds a receiver-style shortcut so any ScrollableState can build the widgets' scroll-to-top
 * controller, passing itself as the state along with the scope and loader.
 */
package app.ui.scroll

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import app.ui.widgets.ScrollTopController
import app.util.PagedLoader
import kotlinx.coroutines.CoroutineScope

@Composable
fun ScrollableState.rememberScrollTopController(scope: CoroutineScope, loader: PagedLoader<*>): ScrollTopController =
    app.ui.widgets.rememberScrollTopController(this, scope, loader)
