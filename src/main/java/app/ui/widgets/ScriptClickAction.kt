/*
 * Lets the user drag a crosshair over an image and reports the bitmap pixel and the color under
 * it. ImageColorPicker stores the drag position as an offset from the image's center, along with
 * the size the image is laid out at. On drag start, on each drag move and on resize during a drag,
 * it passes both to sampleColorAt, which turns the offset into bitmap pixel coordinates and reads
 * that pixel. While a drag is in progress, ColorPickerCircle draws the crosshair at the same
 * offset, using drawColorSelector.
 */
package app.ui.widgets

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toOffset
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Draws nothing unless highlight is true. It samples the color itself from the same offset and
 * size, so the ring matches the color reported to the caller.
 */
@Composable
fun ColorPickerCircle(
    highlight: Boolean,
    size: Dp,
    offset: Offset,
    image: ImageBitmap,
    srcSize: IntSize,
    zoom: Float
) {
    // The canvas is moved from where the parent places it, the center here, by the offset rounded
    // to whole pixels.
    Canvas(Modifier.size(size).offset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }) {
        if (!highlight) return@Canvas
        val (_, color) = sampleColorAt(offset, srcSize, image.asAndroidBitmap())
        // The radius is half the canvas's shorter side, and zoom is passed as the stroke width.
        drawColorSelector(color, center, this.size.minDimension / 2f, zoom)
    }
}

@Composable
fun ImageColorPicker(
    modifier: Modifier,
    bitmap: ImageBitmap,
    onColorChanged: (Offset, Color) -> Unit
) {
    val backing = bitmap.asAndroidBitmap()
    // Starts at the bitmap's pixel size, which gives a scale of 1, until the Image is measured and
    // its laid-out size replaces it.
    var imageSize by remember(bitmap) { mutableStateOf(IntSize(bitmap.width, bitmap.height)) }
    // Offset of the picker relative to the center of the image
    val offset = remember(bitmap) { mutableStateOf(Offset.Zero) }
    // True only between drag start and drag end.
    val showDot = remember { mutableStateOf(false) }
    // Only read here, as the crosshair's stroke width.
    val zoom = remember { mutableFloatStateOf(4f) }
    Box(
        modifier
            .onSizeChanged {
                // Re-reports the color after a resize, because the same offset can map to a
                // different pixel once the scale changes.
                if (showDot.value) {
                    val result = sampleColorAt(offset.value, imageSize, backing)
                    onColorChanged.invoke(result.first.toOffset(), result.second)
                }
            }
            .pointerInput(bitmap) {
                // Keyed on bitmap, so a new bitmap restarts gesture detection. Drag deltas add up
                // in offset with no bound, and only the sampled pixel is clamped.
                detectDragGestures(
                    onDragStart = {
                        showDot.value = true
                        val result = sampleColorAt(offset.value, imageSize, backing)
                        onColorChanged.invoke(result.first.toOffset(), result.second)
                    },
                    onDragEnd = {
                        showDot.value = false
                    },
                    onDrag = { _, dragAmount ->
                        offset.value = offset.value + dragAmount
                        val result = sampleColorAt(offset.value, imageSize, backing)
                        onColorChanged.invoke(result.first.toOffset(), result.second)
                    }
                )
            }, Alignment.Center
    ) {
        Image(
            bitmap,
            null,
            Modifier.fillMaxSize().onSizeChanged {
                // With ContentScale.Fit this box can be larger than the drawn image on one axis.
                // The min in sampleColorAt recovers the fitted scale.
                imageSize = it
            },
            contentScale = ContentScale.Fit
        )
        ColorPickerCircle(showDot.value, 48.dp, offset.value, bitmap, imageSize, zoom.floatValue)
    }
}

/**
 * Draws an outer ring at 40% alpha and an opaque inner ring inset by twice strokeWidth, then a
 * cross whose lines stop strokeWidth short of the outer radius. For example, radius 72 and
 * strokeWidth 4 give an inner ring radius of 64 and lines reaching 68 either side of center.
 */
fun DrawScope.drawColorSelector(
    color: Color,
    center: Offset,
    radius: Float,
    strokeWidth: Float
) {
    drawCircle(
        color.copy(alpha = 0.4f),
        radius,
        center,
        style = Stroke(strokeWidth * 2)
    )
    drawCircle(
        color,
        radius - strokeWidth * 2,
        center,
        style = Stroke(strokeWidth * 2)
    )
    drawLine(
        color,
        center.copy(x = center.x - radius + strokeWidth),
        center.copy(x = center.x + radius - strokeWidth),
        strokeWidth
    )
    drawLine(
        color,
        center.copy(y = center.y - radius + strokeWidth),
        center.copy(y = center.y + radius - strokeWidth),
        strokeWidth
    )
}

// Maps an offset from the center of the displayed image to a bitmap pixel and reads its color
fun sampleColorAt(
    offset: Offset,
    imageSize: IntSize,
    backing: Bitmap
): Pair<IntOffset, Color> {
    // Display pixels per bitmap pixel, using the smaller axis ratio as Fit does. For example, a
    // 400x200 bitmap in a 1000x800 box gives min(2.5, 4) = 2.5.
    val scale = min((imageSize.width * 1f) / backing.width, (imageSize.height * 1f) / backing.height)
    // Continuing the example, offset (50, -25) gives x = 200 + 20 = 220 and y = 100 - 10 = 90.
    // coerceIn keeps each index within the bitmap's pixel range.
    val x = ((backing.width / 2f) + (offset.x / scale)).roundToInt().coerceIn(0 until backing.width)
    val y = ((backing.height / 2f) + (offset.y / scale)).roundToInt().coerceIn(0 until backing.height)
    // getPixel returns a packed ARGB int, which Color(Int) wraps.
    val color1 = backing.getPixel(x, y)
    return Pair(
        IntOffset(
            x,
            y
        ), Color(color1))
}
