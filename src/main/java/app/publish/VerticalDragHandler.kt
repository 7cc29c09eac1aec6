/*
 * Pointer-input handler that watches for vertical drags and forwards each drag change and offset
 * to a ComposableLambdaDispatcher. The two shared instances differ only in the dispatcher they
 * build: mode 0 uses 9, and any other mode uses 10.
 */
package app.publish

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.compose.ComposableLambdaDispatcher

class VerticalDragHandler(private val mode: Int) : PointerInputEventHandler {
    companion object {
        val FORWARD = VerticalDragHandler(0)
        val BACKWARD = VerticalDragHandler(1)
    }

    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            // A new dispatcher is built for every drag event, and the change and drag amount are
            // passed straight through to it.
            0 -> detectVerticalDragGestures(
                onVerticalDrag = { change, amount -> ComposableLambdaDispatcher(9)(change, amount) }
            )

            else -> detectVerticalDragGestures(
                onVerticalDrag = { change, amount -> ComposableLambdaDispatcher(10)(change, amount) }
            )
        }
    }
}
