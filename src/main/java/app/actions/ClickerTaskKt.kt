/*
 * Draws on-screen feedback for recorded clicker actions: area boxes, slide lines and click
 * markers, one for each pending entry in the view model. ClickerTask sets the shared centerOffset
 * from trackSize, then composes one keyed track per pending record, key and click. Each track
 * fades out over 200 ms once its state's visible flag turns false, and it passes onFinish on to
 * its content. The callbacks ClickerTask supplies add the finished state's id to one list per
 * kind, and a SideEffect then invokes an ActionLambda built from the view model and those three
 * lists.
 */
package app.actions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

@Composable
internal fun AreaTrack(area: AreaTrackState, color: Color, onFinish: (AreaTrackState) -> Unit) {
    val startOffset = area.offset
    val areaSize = area.size
    val density = LocalDensity.current
    // Sizes and offsets here are remembered without keys, so they come from the first
    // AreaTrackState seen under this key, and later changes to its size or offset do not move the
    // box. Each side gains 2 dp: a 100 px wide area at density 2.0 gives 50 dp + 2 dp = 52 dp.
    val areaWidth = remember { 2.dp + with(density) { areaSize.width.toDp() } }
    val areaHeight = remember { 2.dp + with(density) { areaSize.height.toDp() } }
    // Top-left corner of the area, centered on its offset
    val areaOffsetX = remember { with(density) { startOffset.x.toDp() } - areaWidth / 2 }
    val areaOffsetY = remember { with(density) { startOffset.y.toDp() } - areaHeight / 2 }

    // Starts visible with no enter animation. Once area.visible is false, the target flips and the
    // 200 ms fade runs. Nothing here sets it back to true, so a hidden track stays hidden.
    val state = remember { MutableTransitionState(true) }
    if (!area.visible) {
        state.targetState = false
    }
    AnimatedVisibility(
        visibleState = state,
        enter = EnterTransition.None,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 200),
            targetAlpha = 0f,
        ),
    ) {
        // Color.value is the packed ULong of the colour, passed on as a Long.
        AreaTrackContent(areaWidth, areaHeight, areaOffsetX, areaOffsetY, color.value.toLong(), onFinish as (Any?) -> Unit, area)
    }
}

@Composable
internal fun ClickTrack(state: ClickTrackState, color: Color, onFinish: (ClickTrackState) -> Unit) {
    // Uses the same one-way fade as AreaTrack, driven by state.visible.
    val visibleTransition = remember { MutableTransitionState(true) }
    if (!state.visible) {
        visibleTransition.targetState = false
    }
    AnimatedVisibility(
        visibleState = visibleTransition,
        enter = EnterTransition.None,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 200),
            targetAlpha = 0f,
        ),
    ) {
        ComposeBlock(state, color, onFinish, 0).ClickTrack(this)
    }
}

val trackSize = 32.dp

// Half of the track size in pixels, used to center tracks on their touch point
var centerOffset = androidx.compose.ui.unit.IntOffset.Zero

@Composable
internal fun ClickerTask(vm: ClickerViewModel) {
    // At density 2.0, 32 dp is 64 px, so centerOffset becomes (32, 32). It is written on every
    // composition, before the SlideTracks below read it in their remember blocks.
    val area = LocalDensity.current.run { trackSize.toPx() / 2 }
    with(area.roundToInt()) {
        centerOffset = IntOffset(this, this)
    }
    val color = MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
    val circleBackgroundColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.2f)
    // wrapContentSize with unbounded = true lets children measure past the incoming maximum size,
    // pinned to the top-left, so tracks placed by absolute pixel offsets keep their full size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopStart, true),
        contentAlignment = Alignment.TopStart
    ) {
        RecordTrack()
        // Tracks that finished their animation are collected here and handed to the view model
        val removeAreaCallback = remember { mutableListOf<Long>() }
        for (area in vm.pendingRecords) {
            // Keying by id ties each track's remembered sizes and transition state to its own
            // entry, so removing or reordering entries does not give one track another's state.
            key(area.id) {
                AreaTrack(area, color) { removeAreaCallback.add(it.id) }
            }
        }

        val removeSlideCallback = remember { mutableListOf<Long>() }
        for (slide in vm.pendingKeys) {
            key(slide.id) {
                SlideTrack(slide, color, circleBackgroundColor) { removeSlideCallback.add(it.id) }
            }
        }

        val removeClickCallback = remember { mutableListOf<Long>() }
        for (click in vm.pendingClicks) {
            key(click.id) {
                ClickTrack(click, color) { removeClickCallback.add(it.id) }
            }
        }

        // This is rebuilt only if the view model or a list instance changes. Because the lists are
        // remembered, a single ActionLambda normally lasts for the life of ClickerTask.
        val updateCallback = remember(
            vm,
            removeAreaCallback,
            removeSlideCallback,
            removeClickCallback
        ) { ActionLambda(vm, removeAreaCallback, removeSlideCallback, removeClickCallback, 0) }
        // SideEffect runs after every successful composition, so the callback fires on each
        // recomposition, after that pass's tracks are composed.
        SideEffect { updateCallback() }
    }
}

@Composable
internal fun RecordTrack() {
    val alphaAnimate = remember { Animatable(0f) }
    // LaunchedEffect(Unit) starts once when RecordTrack enters composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) {
        alphaAnimate.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 200)
        )
    }
    Box(
        Modifier
            .alpha(alphaAnimate.value)
            .size(Dp.Hairline)
            .background(Color.Black, CircleShape)
    )
}

@Composable
internal fun SlideTrack(
    slide: SlideState,
    circleColor: Color,
    circleBackgroundColor: Color,
    onFinish: (SlideState) -> Unit
) {
    val startOffset = slide.startOffset
    val length = remember { (slide.endOffset - startOffset) }
    // This is the rounded Euclidean length in pixels: a drag of (30, 40) gives 50, and its angle
    // below is about 53.13 degrees. A drag of (0, 10) gives exactly 90 degrees, because screen y
    // grows downward.
    val size = remember { sqrt((length.x * length.x + length.y * length.y).toDouble()).roundToInt() }
    // Angle of the slide in degrees
    val radius = remember {
        ((atan2(length.y.toDouble(), length.x.toDouble()) * 180) / PI).toFloat()
    }
    // Adding (size / 2, trackSize / 2) to this offset lands on the slide's midpoint. For a start
    // of (100, 100), a length of (30, 40) and a centerOffset of (32, 32), the offset is (100 − 32
    // − 25 + 15, 100 − 32 + 20) = (58, 88). Integer division drops half a pixel when size is odd.
    val offset =
        remember { startOffset - centerOffset - IntOffset(size / 2, 0) + length / 2f }

    val visible = remember { MutableTransitionState(true) }
    if (!slide.visible) {
        visible.targetState = false
    }
    AnimatedVisibility(
        visibleState = visible,
        enter = EnterTransition.None,
        exit = fadeOut(
            animationSpec = tween(durationMillis = 200),
            targetAlpha = 0f
        ),
    ) {
        with(SlideTrackContent(
            size,
            radius,
            circleBackgroundColor,
            onFinish,
            slide,
            offset,
            circleColor
        )) { invoke() }
    }
}
