/*
 * Renders one single-line numeric text field whose text lives in a shared snapshot list, so the
 * list holds every keystroke across recompositions. Each edit writes the list slot first, then
 * calls onFocus, then passes the text to onValueChange.
 */
package app.editor.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.KeyboardType

// Content of the CopyPasteBox for the first (index 0) or second number field of a value
class InputValueField(
    private val items: SnapshotStateList<String>,
    private val onValueChange: (String) -> Unit,
    private val onFocus: () -> Unit,
    private val label: String,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Only index 0 selects the first slot; every other index, such as 1 or 7, edits items[1],
        // so the list needs at least two entries or reading it throws IndexOutOfBoundsException.
        when(index) {
            0 -> OutlinedTextField(value = items[0],
                onValueChange = { text ->
                    items[0] = text
                    onFocus()
                    onValueChange(text)
                },
                label = { Text(label) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true)
            else -> OutlinedTextField(value = items[1],
                onValueChange = { text ->
                    items[1] = text
                    onFocus()
                    onValueChange(text)
                },
                label = { Text(label) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true)
        }
    }
}
