/*
 * Runs one of four edits on an editor node when called with a single value, with variant choosing
 * the edit. Variants 0 and 1 open a keyed or list argument editor through ArgRowUi when the value
 * is true. Variant 2 stores text as an input, any other variant stores it as an output, and both
 * then refresh the node display and schedule a save.
 */
package app.editor.edit

import app.editor.FlowNode
import app.editor.ScriptEditorViewModel

class ScriptArgCallback(
    val model: ScriptEditorViewModel,
    val store: FlowNode,
    val key: String,
    val variant: Int
) : Function1<Any?, Unit> {
    /**
     * Same fields in a different parameter order.
     */
    constructor(
        store: FlowNode,
        key: String,
        model: ScriptEditorViewModel,
        variant: Int
    ) : this(model, store, key, variant)

    override fun invoke(value: Any?) {
        when (variant) {
            // A non-Boolean value makes this cast throw, and false does nothing.
            0 -> if (value as Boolean) {
                ArgRowUi.showKeyedArg(model, store, key)
            }

            1 -> if (value as Boolean) {
                ArgRowUi.showListArg(model, store, key)
            }

            // Non-String values are ignored here and below.
            2 -> if (value is String) {
                store.setInput(key, value as String, true)
                model.updateNodeDisplay(store, false, true, false)
                model.scheduleSave()
            }

            else -> if (value is String) {
                store.setOutput(key, value as String)
                model.updateNodeDisplay(store, false, false, true)
                model.scheduleSave()
            }
        }
    }
}
