package app.editor

import app.publish2.ComponentRepository
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.data.model.Component
import kotlinx.coroutines.flow.StateFlow

/** A state flow read through the `.state` the editor callbacks use. */
val <T> StateFlow<T>.state: StateFlow<T> get() = this

/** The component being edited, under the name [EditCallback] uses. */
val ScriptEditorViewModel.editingComponentState: StateFlow<Component?> get() = editingComponent

/** Stores a component's renamed lists (same id, name and description). */
fun ComponentRepository.update(
    id: String, name: String, description: String,
    exports: List<Export>, outputs: List<String>, markers: List<MarkerKeys>,
) = updateComponent(id, name, description, exports, outputs, markers)

/** Kinds 1 and 3: matches the list entry that is the same component (by id) as [component]. */
@Suppress("UNUSED_PARAMETER")
internal fun NodeSideBarContent(component: Component, kind: Int): (Component) -> Boolean = { it.id == component.id }

/** The component whose images EditArg's image picker shows (EditorFunctionRef kind 24). */
val app.editor.edit.EditScriptArgs.currentComponent get() = component
