/*
 * Applies a string to an EditArg in one of three ways, chosen by kind: it builds a prefixed label,
 * stores a length-capped key, or rebuilds the options list.
 */
package app.editor.edit

import androidx.compose.foundation.e0_2

class EditorTextLambda(
    private val state: EditArg,
    private val kind: Int
) : Function1<String, Any> {

    override fun invoke(p1: String): Any = when (kind) {
        0 -> withPrefix(p1 = p1)
        1 -> updateKey(value = p1)
        else -> updateOptions(value = p1)
    }

    /**
     * Passes getKey3(), a full-width colon and p1 to e0_2.t and returns its result.
     */
    private fun withPrefix(p1: String): String =
        e0_2.t(
            state.getKey3(),
            "：",
            p1
        )

    // Keeps at most the first 16 characters
    private fun updateKey(value: String) {

        // For a 20-character input, keyState receives characters 0 through 15.
        if(value.length> 16)
        {
            state.keyState.value = value.substring(0, 16);
        }
            else
        state.keyState.value = value
    }

    private fun updateOptions(value: String) {
        state.options.clear()
        // The split happens at every newline or space, so "a  b" yields "a", "", "b", and an empty
        // input yields one empty entry.
        state.options.addAll(
            value.split(
                "\n",
                " "
            )
        )
    }
}
