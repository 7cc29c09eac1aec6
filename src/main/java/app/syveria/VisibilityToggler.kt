package app.syveria

import android.view.View
import app.overlay2.MarkerViewModel
import app.overlay2.PositionVariantMark
import kotlin.coroutines.Continuation

/**
 * Collector that ActionCoroutine level 6 hands to collectLatest over
 * [PositionVariantMark.enabledState]; the completion slot is always null at the call sites.
 *
 * Kind 1: the position mark of [model] follows the flag. True shows it (created on first use) at
 * the shared offset; false hides it, keeping the window for the next time.
 */
class VisibilityToggler(
    private val model: MarkerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    private var mark: PositionVariantMark? = null

    override suspend fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                if (value == true) {
                    val shown = mark ?: PositionVariantMark(model).also { mark = it }
                    shown.updatePosition()
                } else {
                    mark?.composeView?.visibility = View.GONE
                }
            }
            else -> error("VisibilityToggler kind $kind is not written")
        }
    }
}
