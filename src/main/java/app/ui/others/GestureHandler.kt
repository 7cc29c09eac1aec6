/*
 * Installs one of two Compose pointer-input detectors, chosen by variant. Variants 0 to 2 detect
 * taps: each tap calls onPress, then onLongPress with the tap position. Variants 3 and above
 * detect drags: each move consumes the pointer change and passes the drag delta to onLongPress,
 * and onPress runs when the drag ends.
 */
package app.ui.others

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class GestureHandler(
    /** Discriminator: 0-2 = tap detection, 3-5 = drag detection. */
    private val variant: Int,
    val onPress: () -> Unit,
    val onLongPress: (Offset) -> Unit
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() = when (variant) {
        0 -> detectTapGestures(onTap = { onPress(); onLongPress(it) })
        1 -> detectTapGestures(onTap = { onPress(); onLongPress(it) })
        2 -> detectTapGestures(onTap = { onPress(); onLongPress(it) })
        // Consuming each change keeps parent scrollers and other detectors from also handling the
        // drag.
        3 -> detectDragGestures(
            onDragStart = { },
            onDragEnd = onPress,
            onDrag = { change, dragAmount -> change.consume(); onLongPress(dragAmount) }
        )
        4 -> detectDragGestures(
            onDragStart = { },
            onDragEnd = onPress,
            onDrag = { change, dragAmount -> change.consume(); onLongPress(dragAmount) }
        )
        else -> detectDragGestures(
            onDragStart = { },
            onDragEnd = onPress,
            onDrag = { change, dragAmount -> change.consume(); onLongPress(dragAmount) }
        )
    }
}
