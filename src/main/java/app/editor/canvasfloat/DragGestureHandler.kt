/*
 * Runs one of the Compose drag detectors, chosen by mode, and passes its drag callbacks to onDrag
 * through a ComposeLambda tagged with a per-branch int.
 */
package app.editor.canvasfloat

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.publish.ComposeLambda

class DragGestureHandler(
    val onDrag: (Any?) -> Unit,
    val mode: Int
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only mode 1 limits detection to vertical drags; mode 0 and any other value detect drags
        // in every direction and differ only in tag, 20 versus 24.
        when (mode) {
            0 -> detectDragGestures(onDrag = ComposeLambda(onDrag, 20))
            1 -> detectVerticalDragGestures(onVerticalDrag = ComposeLambda(onDrag, 21))
            else -> detectDragGestures(onDrag = ComposeLambda(onDrag, 24))
        }
    }
}
