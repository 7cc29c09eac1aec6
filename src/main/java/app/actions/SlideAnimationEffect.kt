/*
 * Drives a horizontal slide. animate moves an offset animatable to x = index over
 * slideState.duration milliseconds at constant speed. scrollToIndex jumps a lazy list to an item
 * when the screen's autoScroll is on.
 */
package app.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.IntOffset
import app.syveria.SyveRiaScreen

class SlideAnimationEffect {
    suspend fun animate(animatable: Animatable<IntOffset, AnimationVector2D>, index: Int, slideState: SlideState) {
        // The index is used directly as a pixel x offset, and y stays 0.
        animatable.animateTo(
            targetValue = IntOffset(x = index, y = 0),
            animationSpec = tween(durationMillis = slideState.duration, delayMillis = 0, easing = LinearEasing)
        )
    }

    suspend fun scrollToIndex(screen: SyveRiaScreen, index: Int, state: LazyListState) {
        // Index 0 and negative indexes never scroll, and scrollToItem jumps without animation.
        if (screen.autoScroll && index > 0) state.scrollToItem(index = index)
    }
}
