/*
 * Draws a slider onto the canvas: the cached bitmap, then a rounded rectangle filled with a
 * horizontal gradient, then a circular thumb on the vertical centre line. Nothing is drawn until
 * image.element holds a bitmap, and that bitmap's size sets the track area. The gradient colors
 * and the thumb progress come from calling the two MappingFunction instances with controller.
 */
package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class SliderTrackDrawer(
    val image: Ref.ObjectRef<ImageBitmap?>,
    val controller: BrightnessController,
    val paint: Paint,
    val colorsProvider: MappingFunction,
    val cornerRadius: Float,
    val progressProvider: MappingFunction,
    val radius: Float,
    colorValue: Long,
    scale: Float,
    val thumbPaint: Paint,
    val isInitialized: MutableState<*>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val controller = controller
        val canvas = drawScope.drawContext.canvas

        val bitmap = image.element
        if (bitmap != null) {
            val size = IntSize(bitmap.width, bitmap.height)
            val thumbX = size.width
            val centerY = size.height * 0.5f
            canvas.drawImage(bitmap, Offset.Zero, SliderPaints.imagePaint)

            @Suppress("UNCHECKED_CAST")
            val colors = colorsProvider(controller) as List<Color>
            // The gradient runs left to right across the bitmap width at mid-height, and Clamp
            // repeats the end colors past either end.
            val brush: Shader = LinearGradientShader(
                from = Offset(0f, centerY),
                to = Offset(thumbX.toFloat(), centerY),
                colors = colors,
                tileMode = TileMode.Clamp
            )
            // The shared paint is given the new shader on every draw.
            val paint = paint.apply {
                shader = brush
            }
            canvas.drawRoundRect(
                0f,
                0f,
                size.width.toFloat(),
                size.height.toFloat(),
                cornerRadius,
                cornerRadius,
                paint
            )

            // 正确缩放 thumbX 位置
            val progress = (progressProvider(controller) as Number).toFloat()
            // Progress is clamped to 0..1 before scaling, so 0.25 on a 400-px-wide bitmap puts the
            // thumb at x=100, and out-of-range values pin it to an end.
            val centerX = progress.coerceIn(0f, 1f) * thumbX
            val thumbOffset = Offset(centerX, centerY)
            canvas.drawCircle(thumbOffset, radius, thumbPaint)
        }
    }
}
