/*
 * Draws a rounded track that is offset by offsetPx and rotated, with a circle that slides from its
 * left edge to x = sizePx pixels. Each slideState gets its own Animatable, which starts at zero
 * and is driven by SlideAnimationEffect. onDispose receives the state when this content leaves
 * composition.
 */
package app.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import app.actions.SlideAnimationEffect
import app.actions.SlideState

class SlideTrackContent(
    private val sizePx: Int,
    private val rotation: Float,
    private val backgroundColor: Color,
    private val onDispose: (SlideState) -> Unit,
    private val slideState: SlideState,
    private val offsetPx: IntOffset,
    private val circleColor: Color
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val density = LocalDensity.current
        // Keyed on slideState, so recompositions keep the circle's progress, but a new state
        // restarts it at zero.
        val animatable = remember(slideState) { Animatable(initialValue = IntOffset.Zero, typeConverter = IntOffset.VectorConverter) }
        // Width is sizePx in dp plus trackSize, so the trackSize-wide circle still fits at its end
        // offset of sizePx pixels.
        Box(
            modifier = Modifier
                .size(width = with(density) { sizePx.toDp() } + trackSize, height = trackSize)
                .offset { offsetPx }
                .rotate(rotation)
                .background(backgroundColor, shape = RoundedCornerShape(trackSize)),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on slideState, so the slide runs once per entry into composition and per new state.
            LaunchedEffect(slideState) {
                // sizePx is passed as the index, so the target x equals the track's extra pixel
                // width.
                SlideAnimationEffect().animate(animatable, sizePx, slideState)
            }
            // Reading animatable.value inside the offset lambda moves the circle at layout time on
            // each frame.
            Box(
                modifier = Modifier
                    .size(trackSize)
                    .offset { animatable.value }
                    .background(circleColor, shape = CircleShape)
            )
        }

        // Fires when this content leaves composition or slideState changes.
        DisposableEffect(slideState) {
            // The qualifier makes this call the constructor callback rather than the onDispose of
            // DisposableEffectScope.
            onDispose { this@SlideTrackContent.onDispose(slideState) }
        }
    }
}
