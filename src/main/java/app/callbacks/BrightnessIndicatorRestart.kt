/*
 * Replays BasicBrightnessIndicator.drawIndicatorComposable with the arguments stored at
 * construction, acting as the (Composer, Int) lambda that a restart scope calls.
 */
package app.callbacks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint

class BrightnessIndicatorRestart(
    val modifier: Modifier,
    val controller: BrightnessController,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val color: Long,
    val markerSize: Float,
    val trackColor: Long,
    val thickness: Float,
    val paint: Paint,
    val flags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags parameter is unused here. The stored flags are passed with bit 1 set, and both
     * masks go through updateChangedFlags.
     */
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        val currentController = controller
        BasicBrightnessIndicator.drawIndicatorComposable(
            modifier,
            currentController,
            cornerRadius,
            strokeWidth,
            color,
            markerSize,
            trackColor,
            thickness,
            paint,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.flags or 1),
            RecomposeScopeImplKt.updateChangedFlags(defaultFlags)
        )
    }
}
