package ui.controller

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.metadata.DeferredComputation
import app.state.SelectionState
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService

class ScriptListItem(
    private val items: List<Script>,
    private val renderer: ScriptListDialog,
    private val service: ClickerService,
    private val selectedScript: State<Script?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope,index: Int) {

        // index must be within items, or an IndexOutOfBoundsException is thrown.
        val script = items[index]
        // Hard casts throw ClassCastException if the state is not a SelectionState or its
        // selectedItems is not a SnapshotStateList.
        val deleteState = service.ui.state as SelectionState
        val isDeleteMode = deleteState.selectedItems as SnapshotStateList<Script>
        // Compared with equals(), not by reference.
        val selected = script == selectedScript.value
        renderer.scriptListItem(
            isDeleteMode,
            script,
            index,
            selected,
            remember(renderer, script) {
                DeferredComputation(
                    15,
                    renderer,
                    script
                )
            },
            remember(renderer, service, script) {
                DeferredComputation(
                    renderer,
                    service,
                    script
                )
            },
        )
    }
}
