/*
 * Resets the drag state, cancels the job held in the shared reference and clears it, then runs the
 * cancel callback. Both kind branches do the same steps in the same order.
 */
package app.ui.compose

import app.ui.widgets.LazyDragState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CancelJobLambda(
    @JvmField val offsetState: LazyDragState,
    @JvmField val jobRef: Ref.ObjectRef<Job?>,
    @JvmField val onCancel: () -> Unit,
    @JvmField val kind: Int,
) : () -> Unit {

    override fun invoke() {
        if (kind != 0) {
            offsetState.reset()
            jobRef.element?.cancel(null)
            // Nulling the reference means a repeated call skips the cancel, because the safe call
            // sees null.
            jobRef.element = null
            onCancel.invoke()
        } else {
            offsetState.reset()
            jobRef.element?.cancel(null)
            jobRef.element = null
            onCancel.invoke()
        }
    }
}
