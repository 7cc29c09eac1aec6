package app.editor.edit

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.ui.compose.ScrollByAction
import app.ui.widgets.LazyDragState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Drag handler: forwards the drag offset to [dragState] and, unless an auto-scroll job is
 * already running, either stops auto-scrolling (no overscroll) or launches a new
 * [ScrollByAction] in [scope]. The kind selects which scroll action variant is launched.
 */
internal class DragGestureHandler(
    private val dragState: LazyDragState,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        dragState.onDrag(offset, true)
        // A null or finished job counts as not running, so a new scroll may start. While one is
        // active, only the drag offset updates.
        if (jobRef.element?.isActive != true) {
            val vd = dragState.calculateOverscroll()
            // Only an exact zero overscroll stops auto-scrolling. Any other value, positive or
            // negative, launches a scroll by vd.
            if (vd == 0.0f) {
                jobRef.element?.cancel(null)
                jobRef.element = null
            } else {
                val actionKind = when (kind) {
                    0 -> 2
                    1 -> 3
                    else -> 4
                }
                jobRef.element = scope.launch(block = ScrollByAction(dragState, vd, actionKind))
            }
        }
    }
}
