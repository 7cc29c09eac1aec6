package app.callbacks

import app.overlay2.MarkerViewModel
import app.publish2.AppStateHolder
import kotlinx.coroutines.flow.Flow
import ui.controller.OverlayView
import kotlin.coroutines.Continuation

/**
 * The job [MarkerViewModel] starts in its scope (kind 14). [flow] tells whether a dialog of the
 * service is shown (ThunkFunction kind 12); while one is, no mark stays in its dragged state, so
 * the marks under the dialog are drawn at rest. Written from its callers: the body is not in the tree.
 */
class ContinuationLambda(
    private val state: AppStateHolder,
    private val flow: Flow<*>,
    private val model: MarkerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        flow.collect { shown -> if (shown == true && state.markFlow.value.isDrag) model.layout.clearMark() }
    }

    companion object {
        /** The service state of the window [MarkerViewModel] is built for (its constructor reads it here). */
        @JvmStatic
        fun stateOf(window: OverlayView): AppStateHolder = window.service.statusRepo
    }
}
