package app.ui.widgets

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * Draws a zoomed circular window onto the image, centred on the canvas, with a 1dp border.
 */
class CircleImageDrawScope(
    val image: ImageBitmap,
    val viewSize: IntSize,
    val centerOffset: Offset,
    val zoom: Float,
    val whiteBorder: Boolean
) : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        // Circle center and radius on the canvas
        val centerX = scope.size.width / 2.0F
        val centerY = scope.size.height / 2.0F
        // Using the smaller side keeps the circle inside a non-square canvas.
        val radius = scope.size.minDimension / 2.0F

        // Pixel size of the image
        val imageWidth = image.width.toFloat()
        val imageHeight = image.height.toFloat()

        // Size of the displayed image
        val viewWidth = viewSize.width
        val viewHeight = viewSize.height

        // Image point under the circle, mapped from display to image coordinates
        val sourceCenterX = (centerOffset.x + viewWidth / 2) * (imageWidth / viewWidth)
        // viewWidth / 2 is integer division: a 101px view gives 50. Example: 100px view, 400px
        // image, offset 0 gives source centre 200, the image middle.
        val sourceCenterY = (centerOffset.y + viewHeight / 2) * (imageHeight / viewHeight)

        // Half the side of the source rect that will be displayed in the circle
        val sourceHalfSize = radius / zoom

        // Define the source region (apply zoom effect by making source region smaller)
        val sourceRect = Rect(
            left = sourceCenterX - sourceHalfSize, top = sourceCenterY - sourceHalfSize,
            right = sourceCenterX + sourceHalfSize, bottom = sourceCenterY + sourceHalfSize
        )

        // Define the destination circle
        val destinationRect = Rect(
            left = centerX - radius, top = centerY - radius,
            right = centerX + radius, bottom = centerY + radius
        )

        // Clip to circle shape
        val circlePath = Path()
        // sourceHalfSize is in image pixels, radius in canvas pixels: radius 50 with zoom 2 takes
        // a 50px square, so each image pixel covers two canvas pixels.
        circlePath.addOval(destinationRect)

        // Draw the image clipped to circle
        scope.clipPath(circlePath) {
            // Both rectangles are rounded to whole pixels, since drawImage takes integer offsets
            // and sizes.
            drawImage(
                image = image,
                srcOffset = IntOffset(sourceRect.left.roundToInt(), sourceRect.top.roundToInt()),
                srcSize = IntSize(
                    (sourceRect.right - sourceRect.left).roundToInt(),
                    (sourceRect.bottom - sourceRect.top).roundToInt()
                ),
                dstOffset = IntOffset(destinationRect.left.roundToInt(), destinationRect.top.roundToInt()),
                dstSize = IntSize(
                    (destinationRect.right - destinationRect.left).roundToInt(),
                    (destinationRect.bottom - destinationRect.top).roundToInt()
                )
            )
        }

        // Draw border
        ColorPickerWidgets.drawColorSelector(
            scope,
            if (this.whiteBorder) Color.White else Color.Black,
            Offset(centerX, centerY),
            radius,
            with(scope) { 1.dp.toPx() }
        )
    }
}
