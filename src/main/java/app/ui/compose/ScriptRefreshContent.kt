/*
 * Fills a box with a lazy column of scripts. The column's pointer input runs DragGestureHandler,
 * and its items come from CoroutinesKt, which receives the script list, the dragged script and the
 * per-script callbacks. The column's scroll state is taken from dragState, so gesture handling and
 * the list work on the same position.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.widgets.LazyDragState
import com.evdanix.app.zalnebex.data.model.Script

class ScriptRefreshContent(
    private val dragState: LazyDragState,
    private val onRefresh: () -> Unit,
    private val scope: td.a0_2,
    private val items: List<Script>,
    private val draggedItem: Script?,
    private val onItemClick: (Script) -> Unit,
    private val onItemLongPress: (Script) -> Unit,
    private val onEditClick: (Script) -> Unit,
    private val onDeleteClick: (Script) -> Unit,
    private val onRunClick: (Script) -> Unit,
    private val onCopyClick: (Script) -> Unit,
    private val onShareClick: (Script) -> Unit,
    private val isDataLoading: Boolean
) : Function3<BoxScope, Composer?, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composer: Composer?, p2: Int) {
        // This local shadows the Modifier companion, so the pointerInput below extends fillMaxSize
        // and the column fills the box.
        val Modifier = Modifier.fillMaxSize()
        val listState: LazyListState = dragState.listState
        // Because the key is Unit, the gesture block is kept across recompositions rather than
        // restarted.
        val listModifier = Modifier.pointerInput(Unit, DragGestureHandler(dragState, onRefresh, scope, 0))
        LazyColumn(modifier = listModifier, state = listState, content = CoroutinesKt(items, dragState, draggedItem, onItemClick, onItemLongPress, onEditClick, onDeleteClick, onRunClick, onCopyClick, onShareClick, isDataLoading))
    }
}
