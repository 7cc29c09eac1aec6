package settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.syveria.LogLevel

/**
 * Kind 0 is the dropdown content listing every [LogLevel]; any other kind is the
 * callback that inserts a key at the cursor of the text held in [fieldState].
 */
class InsertMenuContent(
    val kind: Int,
    val fieldState: MutableState<Any?>,
    val onInsert: (String) -> Unit,
) {
    /**
     * Lists every LogLevel in declaration order and hands onInsert the level text in square
     * brackets.
     */
    @Composable
    fun ColumnScope.Content() {
        LogLevel.entries.forEach { level ->
            DropdownMenuItem(
                text = { Text(level.text) },
                onClick = {
                    onInsert("[${level.text}]")
                    fieldState.value = false
                },
            )
        }
    }

    fun insert(key: String, cursorMove: Boolean, cursorOffset: Int) {
        val value = fieldState.value as TextFieldValue
        // Replaces the current selection with the key, prefixed with "$" when requested
        val before = value.text.substring(0, value.selection.min)
        val inserted = if (cursorMove) "\$$key" else key
        val after = value.text.substring(value.selection.max, value.text.length)
        val newText = before + inserted + after
        // Example: text "abcd", cursor at 2, key "x", cursorMove true and offset -1 give "ab$xcd"
        // with the cursor at 2 + 2 - 1 = 3.
        val newCursor = before.length + inserted.length + cursorOffset
        fieldState.value = TextFieldValue(text = newText, selection = TextRange(newCursor))
        // onInsert receives the whole new text wrapped in braces, not just the key.
        onInsert("{$newText}")
    }
}
