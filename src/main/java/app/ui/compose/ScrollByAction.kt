/*
 * Wraps a scroll as a suspending function object. Invoking it scrolls state.listState by delta
 * pixels, and a positive delta moves the content toward the end.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.scrollBy
import app.ui.widgets.LazyDragState
import kotlinx.coroutines.CoroutineScope

class ScrollByAction(
    val state: LazyDragState,
    val delta: Float,
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.listState.scrollBy(delta)
    }
}
