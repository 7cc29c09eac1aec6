/*
 * Handles the result of a component edit. It reports the new name, stores the open node's encoding
 * with the given variants and images, and publishes the merged component as the editing component.
 * For an existing component it also updates either the selected component or the matching
 * local-list entry, then writes the script's component set.
 */
package app.editor

import app.expression.eval.VariantConfig
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.flow.update

internal class ComponentSaveAction(
    private val onChanged: ((String) -> Unit)?,
    private val editor: EditorViewModel,
    private val original: Component,
    private val inputVars: List<VariantConfig>,
    private val outputVars: List<String>,
    private val isNew: Boolean,
    private val inList: Boolean,
    private val script: Script
) : (Component) -> Unit {
    override fun invoke(newComp: Component) {
        this.onChanged?.invoke(newComp.name)
        with(editor) {
            this.needsSave = false
            val shadowSaved = this.localComponents
            this.lastRunTime = System.currentTimeMillis()
            // Store the encoded node of the open editor together with the variants and images
            val newJson = getCurrentNode()?.config?.encode() ?: ""
            this.componentRepo.updateVariants(original.id, newJson, inputVars, outputVars)
            
            // The copy keeps the dialog's name and other fields but takes node, variants and
            // images from the editor's current values.
            val final = newComp.copy(
                node = newJson,
                variants = inputVars,
                images = outputVars
            )
            editingComponent.update { final }
            if (!isNew) {
                if (inList) {
                    this.selectedComponent.value = final
                } else {
                    // Replace the matching entry in the localComponents list
                    val idx = shadowSaved.indexOfFirst { it.id == original.id }
                    // An id that is not found leaves the list unchanged, but the script update
                    // below still runs.
                    if (idx >= 0) {
                        shadowSaved[idx] = final
                    }
                }
                scriptRepo.updateScriptComponents(script.id, this.selectedComponent.value!!, shadowSaved.toList())
            }
        }
    }
}
