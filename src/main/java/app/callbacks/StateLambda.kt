/*
 * Wraps two MutableState objects and, on each call, applies one of four actions chosen by kind:
 * mapping a touch point to a wheel color, two Boolean updates, or storing a PublishComment after
 * setting the first state to true.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.evdanix.app.zalnebex.data.model.PublishComment
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class StateLambda : Function1<Any?, Any?> {
    val kind: Int
    val first: MutableState<*>
    val second: MutableState<*>

    constructor(first: MutableState<*>, second: MutableState<*>, kind: Int) : super() {
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Maps a touch position to a wheel color and the clamped point inside the wheel.
                val pos = p1 as Offset
                // first must hold the Offset center and second the radius as any Number.
                val center = first.value as Offset
                val radius = second.value as Number
                val r = pos - center
                val angle = atan2(r.y.toDouble(), r.x.toDouble()).toFloat()
                // 57.295776 is 180/π, so this negates the angle in degrees and wraps it into [0,
                // 360). For example, center (100, 100), radius 50 and touch (200, 100) give angle
                // 0, hue 0, dist 100, sat min(2, 1) = 1 and the rim point (150, 100), which is
                // pure red.
                val hue = (-(57.295776f * angle) + 360f) % 360f
                val dist = sqrt((r.x * r.x + r.y * r.y).toDouble()).toFloat()
                // Clamping to 1 pins a touch outside the wheel to its edge along the same angle.
                val sat = min(dist / radius.toFloat(), 1f)
                val x = (radius.toFloat() * sat * cos(angle.toDouble()).toFloat()) + center.x
                val y = (radius.toFloat() * sat * sin(angle.toDouble()).toFloat()) + center.y
                val offset = Offset(x, y)
                // If Color.hsv rejects its input with IllegalArgumentException, black is returned
                // in place of a wheel color.
                val color = try {
                    Color.hsv(hue, sat, value = 1.0f)
                } catch (e: IllegalArgumentException) {
                    Color.hsv(0.0f, 0.0f, value = 0.0f)
                }
                return Pair(color, offset)
            }
            // Turning first off also forces second off; turning it on leaves second as it was.
            1 -> {
                (first as MutableState<Any?>).value = p1 as Boolean
                if (!(p1 as Boolean)) {
                    (second as MutableState<Any?>).value = false
                }
                return Unit
            }
            2 -> {
                val checked = p1 as Boolean
                // second becomes true only when p1 and first's current value are both true, and
                // first is read only when p1 is true.
                val newValue = checked && first.value as Boolean
                (second as MutableState<Any?>).value = newValue
                return Unit
            }
            else -> {
                (first as MutableState<Any?>).value = true
                (second as MutableState<Any?>).value = p1 as PublishComment
                return Unit
            }
        }
    }
}
