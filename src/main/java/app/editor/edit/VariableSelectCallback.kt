/*
 * Callback for variable choices. Id 0 replaces the held variable with the VariantConfig passed in.
 * Any other id treats the argument as a dialog result and deletes the variable only when it is
 * true.
 */
package app.editor.edit

import app.editor.NodeEditState
import app.expression.eval.VariantConfig

class VariableSelectCallback(
    private val editState: NodeEditState,
    private val variable: VariantConfig?,
    private val _id: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (_id) {
            0 -> {
                editState.onVariableChange(variable, it as VariantConfig, null)
            }
            else -> {
                if (it as Boolean)
                    editState.onVariableChange(variable, null, null)
            }
        }
    }
}
