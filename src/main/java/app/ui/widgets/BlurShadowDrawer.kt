/*
 * Draws a blurred, rounded-rectangle shadow that matches the current draw area and is shifted by
 * fixed offsets. The class is itself a function of DrawScope, so an instance can be passed
 * wherever a DrawScope lambda is expected. Each call converts the dp settings to pixels with that
 * scope's density, builds a fresh paint and draws one round rect straight onto the canvas.
 */
package app.ui.widgets

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class BlurShadowDrawer(
    // 阴影的水平偏移量 (dp)
    private val offsetX: Dp,
    // 阴影的垂直偏移量 (dp)
    private val offsetY: Dp,
    // 阴影的模糊半径 (dp)
    private val blurRadius: Dp,
    // 阴影形状的圆角半径 (dp)
    private val cornerRadius: Dp,
    // 阴影的颜色
    private val color: Color
) : (DrawScope) -> Unit {

    override fun invoke(contentDrawScope: DrawScope) {
        val paint = Paint()
        // The blur and colour are set on the underlying Android paint, and the Compose paint
        // passed to drawRoundRect wraps that same object, so both settings reach the draw.
        val frameworkPaint = paint.asFrameworkPaint()
        // With zero spread the rect starts exactly the size of the draw area; a positive spread
        // would grow it equally on all four sides before the offset is added.
        val spread = with(contentDrawScope) { 0.dp.toPx() } // 阴影通常向外扩展一点，这里可以根据需要调整

        // 应用偏移量
        // 左边和上边加上x和y的偏移量
        val left = -spread + with(contentDrawScope) { offsetX.toPx() }
        val top = -spread + with(contentDrawScope) { offsetY.toPx() }
        // Right and bottom add the same offset, so the rect shifts without changing size. For example,
        // 100×50 px with a 4 px offset gives 4..104 by 4..54.
        val right = contentDrawScope.size.width + spread + with(contentDrawScope) { offsetX.toPx() }
        val bottom = contentDrawScope.size.height + spread + with(contentDrawScope) { offsetY.toPx() }

        // A zero radius adds no mask filter, so the shape is drawn with hard edges.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter =
                BlurMaskFilter(with(contentDrawScope) { blurRadius.toPx() }, BlurMaskFilter.Blur.NORMAL)
        }

        frameworkPaint.color = color.toArgb()

        contentDrawScope.drawIntoCanvas {
            // 使用带有偏移量的坐标来绘制圆角矩形
            it.drawRoundRect(
                left = left, top = top, right = right, bottom = bottom,
                radiusX = with(contentDrawScope) { cornerRadius.toPx() },
                radiusY = with(contentDrawScope) { cornerRadius.toPx() },
                paint = paint
            )
        }
    }
}
