/*
 * A pointer-input handler whose kind picks the gesture detector and the type target is cast to.
 * Kind 0 gives pan and zoom to the drag state, 1 gives taps to an edit handler, 2 and 3 give drags
 * to a mark, and any other kind runs target as a press callback.
 */
package ui.editor.canvas

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.editor.edit.ComponentEditHandler
import app.editor.edit.NodeEditDialog
import app.gesture.GestureTouchHandler
import app.overlay2.LayoutActionLambda
import app.overlay2.MarkLambda2
import app.overlay2.PanelActionLambda
import app.overlay2.PositionMark
import app.overlay2.PositionVariantMark
import app.overlay2.VariantLambda
import motion.DragState as DataReportHolder

/**
 * target must have the type its kind casts to, or the cast throws a ClassCastException when the
 * pointer block starts.
 */
class GestureHandler(private val target: Any, private val kind: Int) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> {
                // Only pan and zoom are passed on and centroid and rotation are dropped;
                // panZoomLock stops rotation once panning or zooming has begun.
                detectTransformGestures(
                    panZoomLock = true,
                    onGesture = { _, pan, zoom, _ -> (target as DataReportHolder).onTransform(pan, zoom) }
                )
            }

            1 -> {
                detectTapGestures(
                    onTap = ComponentEditHandler(target as NodeEditDialog, 2)
                )
            }

            2 -> {
                val mark = target as PositionMark
                // Both end and cancel clear the mark, so an interrupted drag leaves no mark
                // behind.
                detectDragGestures(
                    onDragStart = { GestureTouchHandler(mark, 1)(it) },
                    onDragEnd = mark::clearMark,
                    onDragCancel = mark::clearMark,
                    onDrag = MarkLambda2(mark, 1)
                )
            }

            3 -> {
                val variantMark = target as PositionVariantMark
                // Same flow as kind 2, but the start handler is built with 2 and drags go to
                // VariantLambda.
                detectDragGestures(
                    onDragStart = { GestureTouchHandler(variantMark, 2)(it) },
                    onDragEnd = variantMark::clearMark,
                    onDragCancel = variantMark::clearMark,
                    onDrag = VariantLambda(variantMark, 1)
                )
            }

            else -> {
                // The cast cannot check the lambda's parameter types, so a mismatched function
                // fails only when a press calls it.
                @Suppress("UNCHECKED_CAST")
                val onPress = target as suspend PressGestureScope.(Offset) -> Unit
                detectTapGestures(
                    onPress = { offset -> onPress(offset) }
                )
            }
        }
    }

}
