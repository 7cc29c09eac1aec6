/*
 * Stores an edited string under key: kind 0 goes to decoratorValues, and any other kind goes to
 * inputValues.
 */
package app.editor.edit

class ValueSetter(val owner: BatchEditDialog, val key: String, val kind: Int) :
    Function1<String, Unit> {
    override fun invoke(value: String) {
        when (kind) {
            0 -> owner.decoratorValues[key] = value
            else -> owner.inputValues[key] = value
        }
    }
}
