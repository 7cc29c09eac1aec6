/*
 * Stops a drag by resetting the drag state and cancelling the held job, if there is one. It then
 * clears the reference, so a repeat call cancels nothing.
 */
package app.editor.edit

import app.ui.widgets.LazyDragState
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

internal class CancelJobAction(
    private val scope: LazyDragState,
    private val jobRef: Ref.ObjectRef<Job?>
) : () -> Unit {
    override fun invoke() {
        scope.reset()
        jobRef.element?.cancel()
        jobRef.element = null
    }
}
