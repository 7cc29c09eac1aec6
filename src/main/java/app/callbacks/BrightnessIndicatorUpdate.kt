package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint

/**
 * Restart lambda handed to the recompose scope. It replays drawBrightnessIndicator with the
 * arguments captured on the last pass, including the content that pass resolved.
 */
class BrightnessIndicatorUpdate(
    val modifier: Modifier,
    val controller: BrightnessController,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val color: Long,
    val markerSize: Float,
    val trackColor: Long,
    val thickness: Float,
    val paint: Paint,
    val content: (Composer, Int) -> Unit,
    val startSlot: MappingFunction,
    val endSlot: MappingFunction,
    val flags: Int,
    val defaultFlags: Int
) :
    (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The flags argument of invoke is ignored. The stored flags are replayed with bit 1 set,
        // so the restarted call skips the defaults group and keeps the captured content.
        BrightnessIndicator.drawBrightnessIndicator(
            modifier,
            controller,
            cornerRadius,
            strokeWidth,
            color,
            markerSize,
            trackColor,
            thickness,
            paint,
            content,
            startSlot,
            endSlot,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
            RecomposeScopeImplKt.updateChangedFlags(defaultFlags)
        )
    }
}
