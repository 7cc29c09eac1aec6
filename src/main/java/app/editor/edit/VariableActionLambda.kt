/*
 * Handles two menu actions on a variable, chosen by _id, and each one first closes the dropdown.
 * Id 0 inserts a copy under a new key right after the original. Any other id deletes the variable,
 * and asks for confirmation in a dialog when the node still reads it. Every change goes through
 * editState.onVariableChange(old, new, index).
 */
package app.editor.edit

import androidx.compose.runtime.MutableState
import app.editor.NodeEditState
import app.expression.eval.VariantConfig
import app.publish2.DialogController
import java.util.LinkedHashSet

class VariableActionLambda(
    private val editState: NodeEditState,
    private val variable: VariantConfig,
    private val showDropdown: MutableState<Boolean>,
    private val _id: Int,
) : () -> Unit {
    override fun invoke() {
        when (_id) {
            0 -> {
                showDropdown.value = false
                val variables = editState.variables
                // Example: for key "speed" with "speed_1" already taken, the loop tries "speed_1",
                // then takes "speed_2"; the counter keeps rising until no variable has that key.
                var baseKey = "${variable.key}_1"
                var counter = 2
                while (variables.any { it.key == baseKey }) {
                    baseKey = "${variable.key}_$counter"
                    counter++
                }
                val duplicated = variable.copy(key = baseKey)
                // indexOf gives -1 when the variable is not in the list, so the copy then goes to
                // position 0.
                val index = variables.indexOf(variable).plus(1)
                editState.onVariableChange(null, duplicated, index)
            }
            else -> {
                showDropdown.value = false
                val inVars = LinkedHashSet<String>()
                editState.node?.config?.getInVars(
                    inVars,
                    editState.variables,
                )
                // A variable that is not among the node's input variables is removed at once. Otherwise removal waits
                // for the dialog, whose confirm goes to VariableSelectCallback id 1.
                if (variable.key !in inVars) {
                    editState.onVariableChange(variable, null, null)
                } else {
                    DialogController.showConfirmDialog(
                        context = editState.context,
                        title = "删除变量",
                        message = "变量（${variable.key}）当前正被使用，确定要删除变量[${variable.key}]吗？该操作不可恢复。",
                        confirmText = "确定删除",
                        dismissText = "取消",
                        onConfirm = VariableSelectCallback(editState, variable, 1),
                    )
                }
            }
        }
    }
}
