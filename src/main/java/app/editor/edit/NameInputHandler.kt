/*
 * Sends typed text to the dialog: mode 0 sets the value, and other modes set the name.
 */
package app.editor.edit

class NameInputHandler(
    private val mode: Int,
    private val state: VariantEditDialog,
) : (String) -> Unit {
    override fun invoke(text: String) {
        when (mode) {
            0 -> {
                state.valueState.value = text
            }

            else -> {
                // Names are capped at 16 characters, so 20 typed characters keep the first 16.
                val text = if (text.length > 16) {
                    text.substring(0, 16)
                } else {
                    text
                }
                state.nameState.value = text
            }
        }
    }
}
