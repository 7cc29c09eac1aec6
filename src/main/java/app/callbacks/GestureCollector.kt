/*
 * Runs inside a pointerInput block and sends the pointer's x position to
 * BrightnessIndicator.updateBrightnessFromImage on each tap or drag step.
 */
package app.callbacks

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

// bridge 0 listens for horizontal drags, any other value for taps
class GestureCollector(
    val bridge: Int,
    val brightnessRef: Ref.ObjectRef<ImageBitmap?>,
    val controller: BrightnessController
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        if (bridge != 0) {
            // detectTapGestures suspends and keeps listening until the pointerInput coroutine is
            // cancelled.
            scope.detectTapGestures(
                onTap = { offset: Offset ->
                    BrightnessIndicator.updateBrightnessFromImage(
                        brightnessRef,
                        controller,
                        offset.x
                    )
                }
            )
        } else {
            // The absolute pointer x is used and dragAmount is ignored. Brightness therefore jumps
            // to wherever the finger is, rather than moving by the distance dragged.
            return scope.detectHorizontalDragGestures(
                onHorizontalDrag = { pointer: PointerInputChange, dragAmount: Float ->
                    BrightnessIndicator.updateBrightnessFromImage(
                        brightnessRef,
                        controller,
                        pointer.position.x
                    )
                }
            )
        }
    }
}
