package motion

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Pan and zoom of the editor canvas. The canvas draws its content at offset, then scaled by scale
 * (the offset is not scaled). The editor resets it to scale 1 and offset (24, 24) when a node tree
 * is opened.
 */
class DragState(
    val scale: MutableFloatState = mutableFloatStateOf(1f),
    val offset: MutableState<IntOffset> = mutableStateOf(IntOffset(24, 24)),
) {
    /** One step of a pinch or drag on the canvas: zoom multiplies the scale, pan moves the content. */
    fun onTransform(pan: Offset, zoom: Float) {
        scale.floatValue = (scale.floatValue * zoom).coerceIn(MIN_SCALE, MAX_SCALE)
        val current = offset.value
        offset.value = IntOffset(current.x + pan.x.roundToInt(), current.y + pan.y.roundToInt())
    }

    companion object {
        const val MIN_SCALE = 0.2f
        const val MAX_SCALE = 3f
    }
}
