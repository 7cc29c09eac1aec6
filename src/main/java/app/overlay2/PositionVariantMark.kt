/*
 * Shows a draggable, pulsing circular mark in its own touchable overlay window, with its position
 * held in offsetState, a Compose state in the companion object that all instances share. A drag
 * adds each rounded delta to offsetState and calls updatePosition. updatePosition copies the state
 * into offset, moves the window so the mark is centred on that point, and passes the view to
 * attachView. viewContent reads offsetState during composition, so a change to it from anywhere
 * recomposes the view, and a SideEffect then reapplies the position. When a drag ends, clearMark
 * runs the base clean-up and then reports the last offset through onOffsetChanged.
 */
package app.overlay2

import android.view.WindowManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import app.ui.widgets.LambdaDispatch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

class PositionVariantMark(p: MarkerViewModel) : BaseMarkOverlay(p) {
    /**
     * Touchable and focusable (flagNotFocusable is false), so the window receives the drag events
     * handled in content.
     */
    val layoutParams: WindowManager.LayoutParams = createLayoutParams(
        touchable = true,
        flagNotFocusable = false
    )
    val composeView = createComposeView { viewContent() }
    val markSize = 36.dp
    // Half the mark size in pixels, used to centre the window on the offset
    val halfSize = with(density) { markSize.toPx() / 2 }.roundToInt()
    /**
     * Centre of the mark in screen pixels as last applied; updatePosition refreshes it from
     * offsetState before moving the window.
     */
    var offset: IntOffset = IntOffset.Zero
    companion object {
        val enabledState = MutableStateFlow(false)
        val offsetState = mutableStateOf(IntOffset.Zero)
        /**
         * Optional listener that is given the final offset after each drag; while it is null,
         * nothing is notified.
         */
        var onOffsetChanged: LambdaDispatch? = null
    }

    override fun clearMark() {
        super.clearMark()
        onOffsetChanged?.invoke(offset)
    }

    override fun updatePosition() {
        offset = offsetState.value
        // Moves the window's top-left corner back by half the mark so the mark is centred on
        // offset. For example, with a halfSize of 36 px, an offset of (100, 200) puts the window
        // at (64, 164).
        layoutParams.x = offset.x - halfSize
        layoutParams.y = offset.y - halfSize
        attachView(composeView, layoutParams)
    }

    @Composable
    fun content() {
        val infiniteTransition = rememberInfiniteTransition(label = "")
        // Pulses the mark between full and 80% size, 600 ms each way, reversing without end.
        val scale by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.8f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 600, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = ""
        )
        
        Box(
            modifier = Modifier
                .pointerInput(Unit) {
                    // Each event's float delta is rounded to whole pixels before being added; the drag's end
                    // reports the offset (clearMark).
                    detectDragGestures(onDragEnd = { clearMark() }) { _, dragAmount ->
                        offsetState.value = offsetState.value + dragAmount.round()
                        updatePosition()
                    }
                }
                .size(markSize)
                .scale(scale)
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f), shape = CircleShape)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                imageVector = Icons.Outlined.MyLocation,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    @Composable
    fun viewContent() {
        val offset = offsetState.value
        // Runs after every successful composition, so the window moves only once the new offset
        // has been composed.
        SideEffect {
            this.offset = offset
            updatePosition()
        }
        content()
    }
}
