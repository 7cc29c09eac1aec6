/*
 * Applies an add, delete or replace edit to the view model's variants or localComponents list,
 * then refreshes the current node and schedules a save. For variants, a key change is also carried
 * into the current node. When the edited component is not the current one, the key change also
 * reaches that component's exports, outputs and markers through componentRepo and localComponents.
 */
package app.editor

import app.util.updateFirstMatching
import app.expression.eval.VariantConfig
import com.evdanix.app.zalnebex.data.model.Component

/**
 * p1 is the old value, p2 the new one and p3 an optional insert index. Null old with non-null new
 * adds, non-null old with null new deletes, and both set replaces. Kind 0 edits variants and
 * any other kind edits localComponents.
 */
internal class EditCallback(private val kind: Int, val viewModel: EditorViewModel) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> (viewModel).apply {
                val oldEditing = (p1 as VariantConfig?)
                val newEditing = (p2 as VariantConfig?)
                val index = (p3 as Int?)

                // When both values are null, this branch and the next are skipped, so a no-op
                // variant edit neither refreshes nor saves.
                if (oldEditing == null && newEditing != null) {
                    // The index goes straight to add, so it must lie in 0..variants.size; a null
                    // index appends.
                    if (index != null) variants.add(index, newEditing)
                    else variants.add(newEditing)

                    refreshCurrentNode(true, true)
                    scheduleSave()
                } else if (oldEditing != null) {
                    if (newEditing != null) {
                        val oldKey = oldEditing.key
                        val newKey = newEditing.key

                        // The old entry is found by key, not by equality, so an edited
                        // VariantConfig with the same key still matches. If no entry has oldKey,
                        // the list stays as is, but the rename, refresh and save below still run.
                        val prev = variants.indexOfFirst { it.key == oldKey }

                        if (prev >= 0) variants[prev] = newEditing

                        // Rename variable references from oldKey to newKey
                        if (oldKey != newKey) {
                            // Editing key "a" to "b" asks the current node to rename "a" to "b";
                            // with no current node this step is skipped.
                            getCurrentNode()?.renameKey(oldKey, newKey)

                            // Carry the rename into the edited component's exports, outputs and markers
                            if (!isCurrentComponent()) {
                                // A null component state skips the whole carry-over; id, name and
                                // description go to componentRepo unchanged.
                                editingComponentState.state.value?.let { component ->
                                    val updatedExports = component.exports.map { exp ->
                                        if (exp.variant == oldKey) exp.copy(variant = newKey) else exp
                                    }
                                    val updatedOutputs = component.outputs.map { out ->
                                        if (out == oldKey) newKey else out
                                    }
                                    val updatedMarkers =
                                        component.markers.map { link ->
                                            link.copy(
                                                key1 = if (link.key1 == oldKey) newKey else link.key1,
                                                key2 = if (link.key2 == oldKey) newKey else link.key2
                                            )
                                        }

                                    componentRepo.update(
                                        component.id,
                                        component.name,
                                        component.description,
                                        updatedExports,
                                        updatedOutputs,
                                        updatedMarkers
                                    )

                                    // Also update the matching entry in the local component list
                                    localComponents.updateFirstMatching(
                                        NodeSideBarContent(component, 3)
                                    ) {
                                        it.copy(
                                            exports = updatedExports,
                                            outputs = updatedOutputs,
                                            markers = updatedMarkers
                                        )
                                    }
                                }
                            }
                        }

                        refreshCurrentNode(true, true)
                        scheduleSave()
                    } else {
                        // Deletion removes by equality, unlike the key lookup used for
                        // replacement, so the passed value must equal a list entry.
                        variants.remove(oldEditing)
                        refreshCurrentNode(true, true)
                        scheduleSave()
                    }
                }
            }

            else -> (viewModel).apply {
                val components = localComponents
                val oldEdited = (p1 as Component?)
                val newEdited = (p2 as Component?)
                val index = (p3 as Int?)

                // Unlike the variants branch, the four calls at the end run for every call here,
                // even when both values are null.
                if (oldEdited == null && newEdited != null) {
                    if (index != null) components.add(index, newEdited)
                    else components.add(newEdited)
                } else if (oldEdited != null && newEdited  == null) {
                    components.remove(oldEdited)
                } else if (oldEdited != null && newEdited != null) {
                    // The instance built from oldEdited with argument 1 is the match test, its
                    // result cast to Boolean; no match leaves the list unchanged.
                    components.indexOfFirst {
                        NodeSideBarContent(oldEdited, 1).invoke(it) as Boolean
                    }.let {
                        if (it >= 0) components[it] = newEdited
                    }
                    // A name change, such as "speed" to "rate", is passed to the current node as a
                    // variable rename.
                    if (oldEdited.name != newEdited.name) {
                        getCurrentNode()?.renameVariable(oldEdited.name, newEdited.name)
                    }
                }

                getCurrentNode()?.refreshAll()
                refreshCurrentNode(true, true)
                scheduleSave()
                // saveScript receives the script state's value as it stands at this moment, after
                // the save has been scheduled.
                saveScript(scriptState.state.value)
            }
        }
    }
}
