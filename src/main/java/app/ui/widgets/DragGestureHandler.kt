/*
 * Starts drag detection in a pointer input scope. The onDrag callback given to detectDragGestures
 * is the one o returns for the bitmap, the caller's onDrag and the three mutable states. Those
 * states are owned by whoever created this handler and are shared with it.
 */
package app.ui.widgets

import android.graphics.Bitmap
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DragGestureHandler(
    private val bitmap: Bitmap,
    private val onDrag: (Offset, Offset) -> Unit,
    private val dragOffset: MutableState<Offset>,
    private val startPoint: MutableState<Offset>,
    private val isDragging: MutableState<Boolean>
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDrag = androidx.compose.foundation.text.contextmenu.internal.o(
                bitmap, onDrag, dragOffset, startPoint, isDragging
            )
        )
    }
}
