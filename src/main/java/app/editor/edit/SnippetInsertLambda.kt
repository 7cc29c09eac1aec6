/*
 * Turns a picked item into insert text, a flag and a cursor offset for the callback, depending on
 * mode.
 */
package app.editor.edit

class SnippetInsertLambda(
    private val mode: Int,
    private val callback: (String, Boolean, Int) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (mode) {
            // Modes 0 to 6 insert the string as is, with the flag true and no cursor shift.
            0, 1, 2, 3, 4, 5, 6 -> callback.invoke(any as String, true, 0)
            7 -> {
                val snippet = any as String
                val (text, block, offset) = when {
                    // A quote becomes a pair, and offset -1 puts the cursor between the two
                    // quotes.
                    snippet == "\"" -> Triple("\"\"", false, -1)
                    snippet == "random" -> Triple("$snippet( )", false, -1)
                    else -> Triple(snippet, false, 0)
                }
                callback.invoke(text, block, offset)
            }
            else -> {
                // A null item inserts nothing.
                val variant = any as ExpFuncData? ?: return
                val minArgSize = variant.minArgSize
                var insertText = variant.symbol

                // Negative offset that moves the cursor back into the first argument slot
                var cursorOffset = 0

                // With minArgSize 3 and symbol f, the text is "f( , , )" (8 characters) and the
                // offset is -5, which leaves the cursor after "f( ".
                if (minArgSize > 0) {
                    insertText += "( "
                    repeat(minArgSize - 1) {
                        insertText += ", "
                        cursorOffset -= 2
                    }
                    insertText += ")"
                    cursorOffset -= 1
                }
                callback.invoke(insertText, false, cursorOffset)
            }
        }
    }
}
