/*
 * Draws a color wheel by preparing remembered state and callbacks, then passing everything to
 * ColorCanvas.render. ColorWheel first merges the caller's changed bits with its own equality
 * checks. It skips the body when every tracked argument reads as unchanged and the composer is
 * skipping. Otherwise it remembers the wheel size, radius and center as MutableState objects,
 * which the size and select callbacks share. The select and draw callbacks are rebuilt only when
 * the controller or alphaColor slot reports a change, and a ComposableLambda2 of kind 0 is
 * registered so the runtime can call ColorWheel again with the same arguments.
 */
package app.callbacks

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import app.colorcanvas.ColorCanvas
import kotlin.math.min

/**
 * Holds no fields; every call keeps its state in the composer's remembered slots rather than in
 * the object.
 */
object ColorWheels {
    /**
     * Takes the composer and a changed bitmask as trailing parameters. Each argument owns a 3-bit
     * slot (0xe, 0x70, 0x380, 0x1c00, 0xe000, 0x70000, 0x380000), and an all-zero slot means the
     * caller gave no information. For such a slot the method asks the composer and writes the
     * slot's low code for an equal value (2, 16, 1024, ...) or the next bit up for a change (4,
     * 32, 2048, ...).
     */
    @Suppress("UNCHECKED_CAST")
    fun ColorWheel(
        modifier: Modifier,
        controller: ColorPickerState,
        onColorChanged: Function1<*, *>?,
        showAlphaBar: Boolean,
        onUserInteraction: Function1<*, *>?,
        alphaColor: Color?,
        composer: Composer,
        changed: Int,
    ) {
        var showAlphaBar = showAlphaBar
        val composer1 = composer.startRestartGroup(-108190900)
        // Collect which arguments changed since the last composition.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer1.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        // 0x80 is ORed in unconditionally, so the 0x380 slot always carries its "same" code,
        // whatever the caller passed.
        dirty = (if ((changed and 0x70) == 0) dirty or (if (composer1.changed(controller)) 32 else 16) else dirty) or 0x80
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (composer1.changedInstance(onColorChanged)) 2048 else 1024)
        }
        // No check is made for this slot; an empty 0xe000 slot is simply marked as unchanged with
        // 0x2000.
        if ((0xe000 and changed) == 0) {
            dirty = dirty or 0x2000
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or (if (composer1.changedInstance(onUserInteraction)) 131072 else 65536)
        }
        if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (composer1.changed(alphaColor)) 1048576 else 524288)
        }
        // The masked value equals 599186 = 2 + 16 + 0x80 + 1024 + 0x2000 + 65536 + 524288 when
        // every slot carries exactly its "same" code. For example, a controller reported as
        // changed puts 32 in place of 16, so the sum no longer matches and the body runs.
        if ((0x2db6db and dirty) == 599186 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            composer1.startDefaults()
            val dirtyNoDefault: Int
            // When the caller set the low bit and the composer's defaults are still valid, the
            // defaults section is skipped. Both branches clear the 0xe000 slot, so that slot never
            // reaches the flags used below.
            if ((changed and 1) != 0 && !composer1.defaultsInvalid) {
                composer1.skipToGroupEnd()
                dirtyNoDefault = dirty and 0xe000.inv()
            } else {
                dirtyNoDefault = dirty and 0xe000.inv()
            }
            composer1.endDefaults()

            // Remembered wheel size, radius and center.
            composer1.startReplaceableGroup(1187531648)
            // Each remember group creates its state only when the slot holds Composer.Empty, so
            // the same MutableState instance is returned on every later recomposition.
            var sizeValue = composer1.rememberedValue()
            if (sizeValue == Composer.Empty) {
                sizeValue = mutableStateOf(IntSize.Zero)
                composer1.updateRememberedValue(sizeValue)
            }
            val wheelSize = sizeValue as MutableState<IntSize>
            composer1.endReplaceableGroup()

            composer1.startReplaceableGroup(1187533503)
            var radiusValue = composer1.rememberedValue()
            if (radiusValue == Composer.Empty) {
                val size = wheelSize.value
                // Evaluated only once, from the size as it was at creation; since the size starts
                // at IntSize.Zero, the radius starts at min(0, 0) * 0.5 = 0f. Later values can
                // only come from writes to this state, for example by the size callback that holds
                // it.
                radiusValue = mutableStateOf(min(size.width, size.height) * 0.5f)
                composer1.updateRememberedValue(radiusValue)
            }
            val wheelRadius = radiusValue as MutableState<*>
            composer1.endReplaceableGroup()

            composer1.startReplaceableGroup(1187535327)
            var centerValue = composer1.rememberedValue()
            if (centerValue == Composer.Empty) {
                centerValue = mutableStateOf(WheelGeometry.center(wheelSize.value))
                composer1.updateRememberedValue(centerValue)
            }
            val wheelCenter = centerValue as MutableState<*>
            composer1.endReplaceableGroup()

            val fillModifier = modifier.fillMaxSize()

            composer1.startReplaceableGroup(1187545700)
            var sizeChangedValue = composer1.rememberedValue()
            if (sizeChangedValue == Composer.Empty) {
                // Built once and never replaced, so it keeps referring to the same three state
                // objects that the select callback reads.
                sizeChangedValue = SizeStateLambda(1, wheelSize, wheelRadius, wheelCenter)
                composer1.updateRememberedValue(sizeChangedValue)
            }
            val onSizeChanged = sizeChangedValue as Function1<*, *>
            composer1.endReplaceableGroup()

            composer1.startReplaceableGroup(1187549276)
            val controllerFlags = dirtyNoDefault and 0x70
            // 1048576 is the "changed" code of the 0x380000 slot (alphaColor) and 32 that of the
            // 0x70 slot (controller). When either appears, a new ColorSelectLambda captures the
            // new values; for example, a caller passing 0 whose controller differs gets 32 here
            // and a rebuild.
            val selectInvalid = ((dirtyNoDefault and 0x380000) == 1048576) or (controllerFlags == 32)
            var selectValue = composer1.rememberedValue()
            if (selectInvalid || selectValue == Composer.Empty) {
                val select = ColorSelectLambda(alphaColor, controller, wheelCenter, wheelRadius, 1)
                composer1.updateRememberedValue(select)
                selectValue = select
            }
            val onSelect = selectValue as Function1<*, *>
            composer1.endReplaceableGroup()

            composer1.startReplaceableGroup(1187572710)
            // Only the controller slot is checked, because ControllerLambda is given nothing but
            // the controller.
            val controllerChanged = controllerFlags == 32
            var drawValue = composer1.rememberedValue()
            if (controllerChanged || drawValue == Composer.Empty) {
                drawValue = ControllerLambda(controller, 1)
                composer1.updateRememberedValue(drawValue)
            }
            val onDraw = drawValue as Function2<*, *, *>
            composer1.endReplaceableGroup()

            // The flags passed on keep the controller, 0x1c00 and 0x70000 slots at their positions
            // and add the constant 0x180200. The modifier, alphaColor and 0xe000 slots are not
            // forwarded.
            ColorCanvas.render(
                fillModifier,
                controller,
                onColorChanged,
                showAlphaBar,
                onUserInteraction,
                onSizeChanged,
                onSelect,
                onDraw,
                composer1,
                0x180200 or controllerFlags or (dirtyNoDefault and 0x1c00) or (dirtyNoDefault and 0x70000)
            )
        }
        // A scope comes back only when the runtime can restart this group. The registered lambda
        // re-enters ColorWheel with updateChangedFlags(changed or 1), which sets the low bit
        // tested by the defaults branch.
        val scope = composer1.endRestartGroup()
        if (scope != null) {
            // Captures the caller's showAlphaBar, together with the caller's original changed
            // flags.
            scope.updateScope(
                ComposableLambda2(
                    modifier,
                    controller,
                    onColorChanged,
                    showAlphaBar,
                    onUserInteraction,
                    alphaColor,
                    changed,
                    0
                ) as (Composer, Int) -> Unit
            )
        }
    }
}
