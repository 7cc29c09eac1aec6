/*
 * Runs one of three long-press drag gestures, picked by key, and casts onCallback to the type that
 * branch expects. Each branch hands the start position to state.onDragStart and consumes every
 * move. Key 0 and any other value sum vertical movement and pass the running total to
 * state.userScroll, while key 1 sums horizontal movement. Each branch resets its total on end or
 * cancel.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.editor.edit.DragCallback
import app.editor.edit.DropCallback
import app.ui.widgets.LazyDragState
import kotlinx.coroutines.CoroutineScope

class DragGestureHandler(
    val state: LazyDragState,
    val onCallback: Any,
    val scope: CoroutineScope,
    val key: Int
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {

        // key sets both the axis and the cast, so the caller must pass a matching callback: a
        // plain () -> Unit for 0, a DragCallback for 1, and a DropCallback for any other value.
        when (key) {
            0 -> {
                val callback = onCallback as () -> Unit
                // The total is declared outside the lambdas, so it persists while the detector
                // keeps listening after a gesture ends; the resets make each drag start from zero.
                // For moves of 5 then -2 pixels, userScroll receives 5 then 3.
                var draggedDistance = 0f
                detectDragGesturesAfterLongPress(
                    onDragStart = { state.onDragStart(it) },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        draggedDistance += dragAmount.y
                        state.userScroll(draggedDistance)
                    },
                    onDragEnd = {
                        callback.invoke()
                        draggedDistance = 0f
                    },
                    onDragCancel = {
                        draggedDistance = 0f
                    }
                )
            }

            1 -> {
                val callback = onCallback as DragCallback
                var draggedDistance = 0f
                detectDragGesturesAfterLongPress(
                    onDragStart = { state.onDragStart(it) },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        draggedDistance += dragAmount.x
                    },
                    onDragEnd = { callback.invoke(0); draggedDistance = 0f },
                    onDragCancel = { draggedDistance = 0f }
                )
            }

            else -> {
                val callback = onCallback as DropCallback
                var draggedDistance = 0f
                detectDragGesturesAfterLongPress(
                    onDragStart = { state.onDragStart(it) },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        draggedDistance += dragAmount.y
                        state.userScroll(draggedDistance)
                    },
                    onDragEnd = { callback.invoke(); draggedDistance = 0f },
                    onDragCancel = { draggedDistance = 0f }
                )
            }
        }
    }
}
