/*
 * Turns pointer input on the shortcut window into callbacks on its ShortCutView, with id choosing
 * the detector. Id 0 sends long presses to TouchHandler 1 and taps to TouchHandler 2, and any
 * other id sends drags to ComposeLambda 3.
 */
package app.shortcut

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.editor.edit.ComposeLambda

class GestureHandler(
    private val owner: ShortCutView,
    private val id: Int,
) : PointerInputEventHandler {

    /**
     * The casts are unchecked because function types are erased at runtime. TouchHandler returns
     * Unit for ids 1 and 2, which matches the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun PointerInputScope.invoke() {
        when (id) {
            0 -> {
                detectTapGestures(
                    onLongPress = TouchHandler(owner, 1) as (Offset) -> Unit,
                    onTap = TouchHandler(owner, 2) as (Offset) -> Unit,
                )
            }

            else -> {
                detectDragGestures(
                    onDrag = ComposeLambda(owner, 3) as (PointerInputChange, Offset) -> Unit
                )
            }
        }
    }
}
