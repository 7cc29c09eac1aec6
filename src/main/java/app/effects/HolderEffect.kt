package app.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.actions.AreaTrackState

/**
 * Effect of an area track (kind 1, the only one used): when the area leaves composition, the
 * disposal hands [holder] back to [onChange], which queues it for removal (as EffectDisposer
 * kind 0 does).
 */
class HolderEffect(
    private val kind: Int,
    private val onChange: (Any?) -> Unit,
    private val holder: AreaTrackState,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = object : DisposableEffectResult {
        override fun dispose() = onChange(holder)
    }
}
