/*
 * Text callback chosen by mode: mode 0 returns the title joined to onResult2's output, and any
 * other mode stores the text.
 */
package app.editor.edit

class LabeledTextHandler(
    private val mode: Int,
    private val state: EditParamDialog,
) : (String) -> Any {
    override fun invoke(ss: String): Any {
        val ss2 = ss
        return when (mode) {
            0 -> state.title + "：" + state.onResult2(ss2)
            else -> {
                state.textState.value = ss2
                Unit
            }
        }
    }
}
