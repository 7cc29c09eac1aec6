package app.editor.edit

import app.ui.widgets.LazyDragState
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/**
 * Ends a drag: resets [dragState], cancels and clears the auto-scroll job, and saves the order of the
 * favourite components when the controller's refresh key is 1. Every kind does the same.
 */
internal class StopJobAction(
    private val dragState: LazyDragState,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val controller: ComponentsDialog,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                dragState.reset()
                // Cancelling stops a scroll still running, and a null job is skipped. Clearing the
                // reference lets the next drag launch a fresh job.
                jobRef.element?.cancel(null)
                jobRef.element = null
                // The order is saved only when refreshKey is exactly 1, and any other value skips it.
                if (controller.refreshKey.intValue == 1) {
                    controller.componentRepo.updateSortIndices()
                }
            }
            else -> {
                dragState.reset()
                jobRef.element?.cancel(null)
                jobRef.element = null
                if (controller.refreshKey.intValue == 1) {
                    controller.componentRepo.updateSortIndices()
                }
            }
        }
    }
}
