/*
 * Shows a draggable, resizable rectangle as an overlay window whose content is drawn with Compose.
 * The rectangle lives in rectState, and its center and size are read from the two offsets named by
 * keysState. Clearing the mark writes them back to those offsets. Drag handlers change rectState
 * through applyClampedRect, and every change is followed by updateLayoutParams so the window
 * follows the rectangle, padded by half a handle on each side.
 */
package app.overlay2

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenWith
import androidx.compose.material.icons.outlined.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.ui.widgets.PointerHandler
import app.util.ParseQueries.toDp
import kotlin.math.roundToInt

class AreaMarkOverlay(model: MarkerViewModel) : BaseMarkOverlay(model) {
    val layoutParams = createLayoutParams(touchable = true, flagNotFocusable = false)
    val composeView = createComposeView { ViewContent() }

    /**
     * Saves the rectangle as center under key1 and size under key2, the layout computeAreaRect
     * reads back; nothing is saved when no keys are set.
     */
    override fun clearMark() {
        super.clearMark()
        val rect = getRect()
        keysState.value?.let {
            saveOffset(it.key1, rect.center)
            saveOffset(it.key2, IntOffset(rect.width, rect.height))
            commitNode()
        }
    }

    val handleSize = 24.dp
    /**
     * Half the handle in pixels, rounded; at density 2, 24.dp is 48 px, giving 24.
     */
    val handleOffset = (with(density) { handleSize.toPx() } / 2).roundToInt()

    val rectState = mutableStateOf(IntRect.Zero)

    /**
     * With no rectangle to build, the view is hidden instead of keeping its old bounds.
     */
    override fun updatePosition() {
        computeAreaRect()?.let {
            rectState.value = it
            updateLayoutParams()
        } ?: run {
            if (composeView.visibility == View.VISIBLE) composeView.visibility = View.GONE
        }
    }

    @Composable
    fun Content() {
        val shape = RoundedCornerShape(4.dp)

        // The box is one handle larger than the rectangle and padded by half a handle, so the
        // filled area matches the rectangle while the corner icons can reach past its edges.
        Box(
            modifier = Modifier
                .fixSize(
                    width = getRect().width.toDp() + handleSize,
                    height = getRect().height.toDp() + handleSize,
                )
                .padding(handleSize / 2)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f), shape)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = Icons.Outlined.OpenWith,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .pointerInput(Unit, remember(this@AreaMarkOverlay) { DragGestureHandler(this@AreaMarkOverlay) }),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // Each corner icon is pushed out by half a handle toward its corner and rotated so its
            // arrows lie along the diagonal; the handler index picks which two edges it moves.
            DragIcon(Alignment.TopStart, IntOffset(-handleOffset, -handleOffset), -45f, remember(this@AreaMarkOverlay) {
                CornerDragHandler(0, this@AreaMarkOverlay)
            })
            DragIcon(Alignment.TopEnd, IntOffset(handleOffset, -handleOffset), 45f, remember(this@AreaMarkOverlay) {
                CornerDragHandler(1, this@AreaMarkOverlay)
            })
            DragIcon(Alignment.BottomStart, IntOffset(-handleOffset, handleOffset), 45f, remember(this@AreaMarkOverlay) {
                CornerDragHandler(2, this@AreaMarkOverlay)
            })
            DragIcon(Alignment.BottomEnd, IntOffset(handleOffset, handleOffset), -45f, remember(this@AreaMarkOverlay) {
                CornerDragHandler(3, this@AreaMarkOverlay)
            })
        }
    }

    @Composable
    fun BoxScope.DragIcon(
        alignment: Alignment,
        offset: IntOffset,
        rotation: Float,
        onDrag: (IntOffset) -> Unit,
    ) {
        Icon(
            imageVector = Icons.Outlined.UnfoldMore,
            contentDescription = null,
            modifier = Modifier
                .align(alignment)
                .offset { offset }
                .pointerInput(Unit, remember(this@AreaMarkOverlay, onDrag) { PointerHandler(6, this@AreaMarkOverlay, onDrag) })
                .rotate(rotation),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    @Composable
    fun ViewContent() {
        val areaRect = computeAreaRect()
        // The rectangle is read during composition but written to state and the window only after
        // composition is applied; a null result keeps the previous rectangle.
        SideEffect {
            if (areaRect != null) {
                rectState.value = areaRect
                updateLayoutParams()
            }
        }
        Content()
    }

    fun computeAreaRect(): IntRect? {
        val keys = keysState.value ?: return null
        val lt = lookupOffset(keys.key1) ?: return null
        val size = lookupOffset(keys.key2) ?: return null
        // key1 holds the center, so the top-left is center minus half the size: center (200, 300)
        // and size (100, 80) give a rectangle from (150, 260) to (250, 340).
        val tl = lt - size / 2f
        return IntRect(tl, IntSize(size.x, size.y))
    }

    fun getRect() = rectState.value
    /**
     * A property getter named getRect would clash on the JVM with the function getRect(), so it
     * gets another JVM name.
     */
    @get:JvmName("getRectValue")
    val rect get() = getRect()

    /**
     * The window is the rectangle grown by handleOffset on each side: rect (150, 260, 250, 340)
     * with offset 24 gives x 126, y 236, width 148, height 128.
     */
    fun updateLayoutParams() = layoutParams.run {
        x = getRect().left - handleOffset
        y = getRect().top - handleOffset
        width = getRect().width + handleOffset * 2
        height = getRect().height + handleOffset * 2
        attachView(composeView, this)
    }

    val minSize = 60
    fun applyClampedRect(alignment: Alignment, newRect: IntRect) {
        val isLeft = alignment == Alignment.TopStart || alignment == Alignment.BottomStart
        val isTop = alignment == Alignment.TopStart || alignment == Alignment.TopEnd
        var clamped = newRect
        // Below minSize pixels, the edge away from the dragged corner is moved: for a left corner,
        // right becomes left + 60, so left 100 and right 140 turns into right 160. Height works
        // the same way through top or bottom.
        if (clamped.width < minSize) {
            clamped = if (isLeft)
                clamped.copy(right = clamped.left + minSize)
            else clamped.copy(left = clamped.right - minSize)
        }
        if (clamped.height < minSize) {
            clamped = if (isTop)
                clamped.copy(bottom = clamped.top + minSize)
            else clamped.copy(top = clamped.bottom - minSize)
        }
        rectState.value = clamped
        updateLayoutParams()
    }
}
