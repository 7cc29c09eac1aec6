/*
 * Draws a brightness track on a Compose canvas and lets the user set brightness by tapping or
 * dragging on it. drawBrightnessIndicator builds stroke and thumb paints from dp sizes and packed
 * colors. It remembers an ImageBitmap ref and a Boolean state across recompositions. It hands
 * these, together with the controller, to the size callback, to two GestureCollector handlers and
 * to BrightnessCanvasDrawer. The gestures reach updateBrightnessFromImage, which turns an x
 * position into a 0..1 fraction of the bitmap width and applies it through SetBrightnessFunction.
 * When the composer keeps a restart scope, BrightnessIndicatorUpdate replays the same call.
 */
package app.callbacks

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

object BrightnessIndicator {

    fun drawBrightnessIndicator(
        modifier: Modifier,
        controller: BrightnessController,
        cornerRadius: Float,
        strokeWidth: Float,
        color: Long,
        markerSize: Float,
        trackColor: Long,
        thickness: Float,
        paint: Paint,
        content: Function2<Composer, Int, Unit>,
        startSlot: MappingFunction,
        endSlot: MappingFunction,
        composer: Composer,
        flags: Int,
        defaultFlags: Int
    ) {
        val restartComposer = composer.startRestartGroup(-505733824)
        // The change checks only feed the composer; their results are not used here
        if ((flags and 0xe) == 0) {
            restartComposer.changed(modifier)
        }
        if ((flags and 0x70) == 0) {
            restartComposer.changed(controller)
        }
        if ((flags and 0x380) == 0) {
            restartComposer.changed(cornerRadius)
        }
        if ((flags and 0x1c00) == 0) {
            restartComposer.changed(strokeWidth)
        }
        if ((flags and 0xe000) == 0) {
            restartComposer.changed(color)
        }
        if ((flags and 0x380000) == 0) {
            restartComposer.changed(markerSize)
        }
        if ((flags and 0x1c00000) == 0) {
            restartComposer.changed(trackColor)
        }
        if ((flags and 0xe000000) == 0) {
            restartComposer.changed(thickness)
        }
        if ((defaultFlags and 0xe) == 0) {
            restartComposer.changed(null as Any?)
        }
        if ((defaultFlags and 0x380) == 0) {
            restartComposer.changedInstance(startSlot)
        }
        if ((defaultFlags and 0x1c00) == 0) {
            restartComposer.changedInstance(SetBrightnessFunction)
        }
        if ((defaultFlags and 0xe000) == 0) {
            restartComposer.changedInstance(BrightnessChangeFunction)
        }
        if ((defaultFlags and 0x70000) == 0) {
            restartComposer.changedInstance(endSlot)
        }
        restartComposer.startDefaults()
        val currentContent: Function2<Composer, Int, Unit>
        // The caller's content is used on every pass; a restart with valid defaults also skips
        // the defaults group.
        if ((flags and 1) != 0 && !restartComposer.defaultsInvalid) {
            restartComposer.skipToGroupEnd()
            currentContent = content
        } else {
            currentContent = content
        }
        restartComposer.endDefaults()
        // The density read from the composition local converts every dp size below to pixels.
        val density = restartComposer.consume(LocalDensity)
        // This ref is created empty on first composition and remembered. While its element
        // is null, updateBrightnessFromImage maps every x to 0.
        var rememberedRef = restartComposer.rememberedValue()
        if (rememberedRef === Composer.Empty) {
            rememberedRef = Ref.ObjectRef<ImageBitmap?>()
            restartComposer.updateRememberedValue(rememberedRef)
        }
        val brightnessRef = rememberedRef as Ref.ObjectRef<ImageBitmap?>
        val trackStroke = Paint()
        trackStroke.style = PaintingStyle.Stroke
        // strokeWidth is taken as dp. For example, 2 at density 3.0 gives a 6 px stroke.
        trackStroke.strokeWidth = with(density) { Dp(strokeWidth).toPx() }
        // color is a packed Color value, and its bits are reinterpreted as unsigned to build the
        // Color.
        trackStroke.color = Color(color.toULong())
        val thumbPaint = Paint()
        // The thumb color is read from the controller during composition, so a new color is picked
        // up only when this function runs again.
        thumbPaint.color = controller.indicatorColor.value
        val thumbSize = with(density) { Dp(markerSize).toPx() }
        // The replaceable group keeps the slot for the remembered activeState stable. The state
        // starts as false and is handed to the drawer.
        restartComposer.startReplaceableGroup(-388990188)
        var rememberedState = restartComposer.rememberedValue()
        if (rememberedState === Composer.Empty) {
            rememberedState = mutableStateOf(false)
            restartComposer.updateRememberedValue(rememberedState)
        }
        val activeState = rememberedState as MutableState<Boolean>
        restartComposer.endReplaceableGroup()
        // The Unit keys keep both pointerInput coroutines running across recompositions, so they
        // hold on to the brightnessRef and controller captured first. Using separate modifiers
        // lets the drag detector and the tap detector run independently.
        val indicatorModifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(Dp(cornerRadius)))
            .onSizeChanged(
                androidx.compose.foundation.gestures.snapping.b(
                    brightnessRef,
                    currentContent,
                    cornerRadius,
                    trackStroke
                )
            )
            .pointerInput(Unit) {
                GestureCollector(
                    0,
                    brightnessRef,
                    controller
                ).invoke(this)
            }
            .pointerInput(Unit) {
                GestureCollector(
                    1,
                    brightnessRef,
                    controller
                ).invoke(this)
            }
        // The Canvas draws through BrightnessCanvasDrawer, which receives the same brightnessRef
        // that the gesture handlers read.
        CanvasKt.Canvas(
            indicatorModifier,
            BrightnessCanvasDrawer(
                brightnessRef,
                controller,
                thumbPaint,
                endSlot,
                cornerRadius,
                startSlot,
                thumbSize,
                trackColor,
                thickness,
                paint,
                activeState
            ),
            restartComposer,
            0
        )
        // endRestartGroup returns null when nothing read in this call can trigger recomposition.
        // Otherwise the scope re-runs through BrightnessIndicatorUpdate with the stored arguments
        // and the content that was actually used.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(
                BrightnessIndicatorUpdate(
                    modifier,
                    controller,
                    cornerRadius,
                    strokeWidth,
                    color,
                    markerSize,
                    trackColor,
                    thickness,
                    paint,
                    currentContent,
                    startSlot,
                    endSlot,
                    flags,
                    defaultFlags
                )
            )
        }
    }

    fun updateBrightnessFromImage(
        imageRef: Ref.ObjectRef<ImageBitmap?>,
        controller: BrightnessController,
        x: Float
    ) {
        val image = imageRef.element
        // For example, with a 200 px wide image, x 50 gives 0.25. x -10 gives -0.05 and x 300
        // gives 1.5, which coerceIn clamps to 0 and 1.
        val normalizedX = if (image != null) x / image.width else 0f
        // animate is always true for gesture-driven updates.
        SetBrightnessFunction(
            controller,
            normalizedX.coerceIn(
                0f,
                1f
            ),
            true
        )
    }
}
