package app.ui.widgets

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The pointer input of a reorderable lazy list: a long press picks the item under the finger, the
 * drag moves it through [state], and while the dragged item sticks out of the viewport the list
 * scrolls by the overscroll in [scope]. Ending or cancelling the drag stops the scroll and
 * clears the drag.
 */
internal fun PointerHandler(scope: CoroutineScope, state: LazyDragState) = PointerInputEventHandler {
    var scrollJob: Job? = null
    val stop = {
        scrollJob?.cancel()
        scrollJob = null
        state.reset()
    }
    detectDragGesturesAfterLongPress(
        onDragStart = { offset -> state.onDragStart(offset) },
        onDrag = { change, offset ->
            change.consume()
            state.onDrag(offset, true)
            if (scrollJob?.isActive != true) {
                val overscroll = state.calculateOverscroll()
                if (overscroll == 0f) {
                    scrollJob?.cancel()
                    scrollJob = null
                } else {
                    scrollJob = scope.launch { state.lazyListState.scrollBy(overscroll) }
                }
            }
        },
        onDragEnd = { stop() },
        onDragCancel = { stop() },
    )
}
