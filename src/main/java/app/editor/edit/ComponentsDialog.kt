/*
 * Shows a dialog that lists components, lets the user pick one, add a new one through
 * EditComponentDialog and reorder the rows by long-press dragging. The rows come from
 * visibleComponents, which RefreshComs points at either the passed-in components list or the
 * repository's favourites view, depending on refreshKey. filteredComponents mirrors that list for
 * the LazyColumn. Drag moves go to EditorTabsContent, which reads the lists and the reorder
 * callback back through the public getters.
 */
package app.editor.edit

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import app.editor.EditCallback
import app.editor.EditorActionHandler
import app.editor.EditorLambda
import app.publish2.ComponentRepository
import app.publish2.DialogController
import app.ui.drag.rememberLazyDragState
import app.ui.widgets.BaseDialog

import com.evdanix.app.zalnebex.data.model.Component

import kotlinx.coroutines.launch

class ComponentsDialog internal constructor(
    dialogRepo: DialogController,
    val componentRepo: ComponentRepository,
    private val selectedComponent: Component?,
    private val components: SnapshotStateList<Component>,
    private val onSelect: EditorActionHandler,
    private val onDismiss2: EditorLambda,
    private val onConfirm: EditCallback,
) :
    BaseDialog(dialogRepo) {
    private val tag = "ComponentsDialog"
    override fun getKey2(): String? =
        tag
    override fun getTitle(): String? = null
    override fun getConfirmText(): String? = null
    /**
     * The body is not made scrollable here because the LazyColumn in ContentView scrolls itself.
     */
    override fun isScrollable(): Boolean = false
    /**
     * 0 shows the passed-in components and 1 shows the repository's favourites view; with 1,
     * onLoad also stops appending new components. This class only reads it.
     */
    val refreshKey = mutableIntStateOf(0)
    /**
     * refreshKey was just set to 0, so this always starts as the passed-in list; RefreshComs
     * switches it afterwards.
     */
    private val visibleComponents =
        mutableStateOf<List<Component>>(if (refreshKey.intValue == 0) components else componentRepo.favComponentsView.value)
    val pendingError = mutableStateOf<String?>(null)
    /**
     * Reads visibleComponents straight through with no filtering, so it follows every reassignment
     * of that state.
     */
    private val filteredComponents = derivedStateOf { visibleComponents.value }
    /** The lists and the reorder callback as the Java tab content (EditorTabsContent) reads them. */
    fun getVisibleComponents(): List<Component> = visibleComponents.value
    fun getFilteredComponents(): List<Component> = filteredComponents.value
    /** The reorder of the list passed in (not the favourites): moves the component, then tells the editor. */
    fun getOnDismiss2(): (Int, Int) -> Unit = { from, to ->
        components.add(to, components.removeAt(from))
        onDismiss2(components)
    }
    override fun onLoad() {
        // isAll is true while the favourites view is shown, and then a component returned by the
        // edit dialog is not appended.
        val isAll = refreshKey.intValue == 1
        val list = visibleComponents.value
        // The result is cast safely, so a result that is not a Component adds nothing.
        EditComponentDialog(dialogRepo, componentRepo, null, list, isAll, false).show({ if (!isAll) (it as? Component)?.let(components::add) }, this.fullScreen)
    }

    @Composable
    override fun ColumnScope.ContentView() {
        RefreshComs()
        val coroutineScope = rememberCoroutineScope()
        // Each reorder step is forwarded to EditorTabsContent, built from this dialog and the
        // value 1.
        val dragState = rememberLazyDragState(
            onMove = { fromIndex: Int, toIndex: Int -> EditorTabsContent(this@ComponentsDialog, 1).invoke(fromIndex, toIndex)
            })
        val listState = dragState.listState

        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false)
                // Long-press and drag to reorder the list
                .pointerInput(Unit) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset -> dragState.onDragStart(offset) },
                        onDrag = { change, offset ->
                            change.consume()
                            coroutineScope.launch { dragState.onDrag(offset) }
                        },
                        onDragEnd = { dragState.onDragInterrupted() },
                        onDragCancel = { dragState.onDragInterrupted() },
                    )
                },
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Three fixed items, kinds 0 to 2, come before the component rows in the lazy list.
            for (kind in 0..2) item { ComponentsDialogLambda(this@ComponentsDialog, kind)(this) }
            items(filteredComponents.value) { component ->
                ComponentItem(component, Modifier)
            }
        }
    }

    @Composable
    private fun RefreshComs() {
        val favComponentsView = componentRepo.favComponentsView.collectAsState()
        // Re-runs when refreshKey, the components list instance or the favourites value changes.
        // Pointing visibleComponents at components itself rather than a copy lets additions and
        // moves in that SnapshotStateList show without restarting this effect.
        LaunchedEffect(refreshKey.intValue, components, favComponentsView.value) {
            visibleComponents.value = if (refreshKey.intValue == 0) components else favComponentsView.value
        }
    }

    @Composable
    private fun ComponentItem(component: Component, modifier: Modifier) {
        // Matches the row to the selected component by id. A matching row keeps its first icon
        // button enabled but disables the other two controls.
        val hasSelected = component.id == selectedComponent?.id
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The name is capped at 120dp; the description fills the remaining width and shows as
            // empty text when it is null.
            Text(
                modifier = Modifier.widthIn(max = 120.dp),
                text = component.name,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = component.description ?: "",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                color = MaterialTheme.colorScheme.outline,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall
            )
            IconButton(onClick = { onSelect(component) }) {}
            val expand = remember { mutableStateOf(false) }
            IconButton(onClick = { expand.value = !expand.value }, enabled = !hasSelected) {}
            Button(
                modifier = Modifier.defaultMinSize(minWidth = 20.dp, minHeight = 20.dp),
                onClick = { this@ComponentsDialog.onSelect(component) },
                enabled = !hasSelected,
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceVariant,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
            ) {
            }
        }
    }
}
