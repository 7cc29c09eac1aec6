/*
 * Handles one untyped value by kind: kind 0 saves the component when the value is true, kind 1
 * stores capped text in the description state, and any other kind stores it in the name state.
 */
package app.editor.edit

class InputLengthLimiter(
    private val owner: EditComponentDialog,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean
                if (value) owner.saveComponent()
            }
            1 -> {
                val text = value as String
                // Longer text keeps only its first 256 characters, so 300 characters become 256
                // and 100 stay as they are; names are capped at 16 below.
                val pending = if (text.length > 256) text.substring(0, 256) else text
                owner.descriptionState.value = pending
            }
            else -> {
                val text = value as String
                val pending = if (text.length > 16) text.substring(0, 16) else text
                owner.nameState.value = pending
            }
        }
    }
}
