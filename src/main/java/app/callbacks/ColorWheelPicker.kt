package app.callbacks

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * State of the color wheel and its brightness bar: hue and saturation come from the wheel,
 * brightness from the bar. Listeners of the wheel hear about brightness changes too.
 */
class BrightnessController {
    var hue by mutableFloatStateOf(0f)
    var saturation by mutableFloatStateOf(0f)
    var brightness by mutableFloatStateOf(1f)

    /** Set once the user has touched the wheel or the bar. */
    var interacted = false

    /** Called with the new color when the brightness bar moves; set by [ColorWheel]. */
    var onColorChanged: ((Color) -> Unit)? = null

    val color: Color get() = Color.hsv(hue, saturation, brightness)

    /** Moves wheel and bar to [color]. */
    fun setColor(color: Color) {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(color.toArgb(), hsv)
        hue = hsv[0]
        saturation = hsv[1]
        brightness = hsv[2]
    }

    /** Returns true when the (clamped) brightness differs from the current one and was taken. */
    fun updateBrightness(value: Float): Boolean {
        val v = value.coerceIn(0f, 1f)
        if (v == brightness) return false
        brightness = v
        return true
    }

    fun notifyBrightnessChanged(fromUser: Boolean) {
        if (fromUser) interacted = true
        onColorChanged?.invoke(color)
    }
}

private val hueColors = listOf(0f, 60f, 120f, 180f, 240f, 300f, 360f).map { Color.hsv(it % 360f, 1f, 1f) }

/**
 * HSV color wheel: the angle picks the hue, the distance from the center the saturation; the
 * controller's brightness darkens it. The wheel starts at (and follows) [initialColor].
 * [onColorChanged] hears brightness changes, [onUserInteraction] picks on the wheel. The wheel has
 * no alpha bar ([showAlphaBar] is accepted for callers); picked colors are opaque.
 */
@Composable
fun ColorWheel(
    modifier: Modifier,
    controller: BrightnessController,
    onColorChanged: (Color) -> Unit,
    showAlphaBar: Boolean,
    onUserInteraction: (Color) -> Unit,
    initialColor: Color,
) {
    controller.onColorChanged = onColorChanged
    LaunchedEffect(initialColor) {
        if (controller.color.toArgb() != initialColor.toArgb()) controller.setColor(initialColor)
    }
    fun pick(position: Offset, width: Int, height: Int) {
        val center = Offset(width / 2f, height / 2f)
        val radius = min(width, height) / 2f
        if (radius <= 0f) return
        val d = position - center
        val angle = Math.toDegrees(atan2(d.y, d.x).toDouble()).toFloat()
        controller.hue = (angle + 360f) % 360f
        controller.saturation = (sqrt(d.x * d.x + d.y * d.y) / radius).coerceIn(0f, 1f)
        controller.interacted = true
        onUserInteraction(controller.color)
    }
    Canvas(
        modifier
            .pointerInput(controller) {
                detectTapGestures { pick(it, size.width, size.height) }
            }
            .pointerInput(controller) {
                detectDragGestures { change, _ ->
                    change.consume()
                    pick(change.position, size.width, size.height)
                }
            }
    ) {
        val radius = min(size.width, size.height) / 2f
        drawCircle(Brush.sweepGradient(hueColors, center), radius, center)
        drawCircle(Brush.radialGradient(listOf(Color.White, Color.Transparent), center, radius), radius, center)
        drawCircle(Color.Black.copy(alpha = 1f - controller.brightness), radius, center)
        val rad = Math.toRadians(controller.hue.toDouble())
        val r = controller.saturation * radius
        val mark = Offset(center.x + (r * cos(rad)).toFloat(), center.y + (r * sin(rad)).toFloat())
        val markColor = if (controller.brightness > 0.5f) Color.Black else Color.White
        drawCircle(markColor, 8f * density, mark, style = Stroke(1.5f * density))
    }
}

/** Brightness bar of the wheel: from black to the wheel's color at full brightness. */
@Composable
fun Indicator(modifier: Modifier, controller: BrightnessController) {
    fun pick(x: Float, width: Int) {
        if (width <= 0) return
        if (controller.updateBrightness(x / width)) controller.notifyBrightnessChanged(true)
    }
    Canvas(
        modifier
            .pointerInput(controller) {
                detectTapGestures { pick(it.x, size.width) }
            }
            .pointerInput(controller) {
                detectDragGestures { change, _ ->
                    change.consume()
                    pick(change.position.x, size.width)
                }
            }
    ) {
        val corner = CornerRadius(size.height / 2f)
        val full = Color.hsv(controller.hue, controller.saturation, 1f)
        drawRoundRect(Brush.horizontalGradient(listOf(Color.Black, full)), cornerRadius = corner)
        val x = controller.brightness * size.width
        val thumb = Offset(x.coerceIn(size.height / 2f, size.width - size.height / 2f), size.height / 2f)
        drawCircle(Color.White, size.height / 2f - 2f * density, thumb, style = Stroke(2f * density))
    }
}
