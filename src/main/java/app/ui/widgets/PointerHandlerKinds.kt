package app.ui.widgets

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import app.overlay2.AreaMarkOverlay

/**
 * Pointer input picked by [kind], with its two inputs [a] and [b].
 * Kind 6: a corner handle of an area mark; [a] is the [AreaMarkOverlay], [b] the corner's
 * `(IntOffset) -> Unit` that moves that corner. A drag marks the node as being dragged, each move
 * passes the rounded drag amount on, and the end or cancel of the drag saves the area (clearMark).
 */
class PointerHandler(private val kind: Int, private val a: Any?, private val b: Any?) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            6 -> {
                val mark = a as AreaMarkOverlay
                @Suppress("UNCHECKED_CAST")
                val onDrag = b as (IntOffset) -> Unit
                detectDragGestures(
                    onDragStart = { mark.setMarked() },
                    onDragEnd = { mark.clearMark() },
                    onDragCancel = { mark.clearMark() },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        onDrag(dragAmount.round())
                    },
                )
            }
            else -> error("PointerHandler kind $kind is not written")
        }
    }
}
