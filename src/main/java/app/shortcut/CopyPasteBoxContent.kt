/*
 * Renders one outlined text field for the shortcut editor, chosen by type. Type 0 shows the
 * script's name and cannot be edited; any other type shows the editable label held in labelState.
 */
package app.shortcut

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun BoxScope.CopyPasteBoxContent(
    editShortCutView: EditShortCutView,
    type: Int
) {
    when (type) {
        0 -> {
            // Shows the script name; the field is disabled and ignores edits.
            OutlinedTextField(
                value = editShortCutView.viewModel.shortCut.script.name,
                onValueChange = {},
                enabled = false,
                label = { Text(text = "") }
            )
        }

        else -> {
            // Edits go through ShortCutInputCallback in label mode (type 0), which keeps at most
            // two characters before storing them.
            OutlinedTextField(
                value = editShortCutView.viewModel.labelState.value,
                onValueChange = ShortCutInputCallback(editShortCutView, type = 0),
                label = { Text(text = "") },
                singleLine = true
            )
        }
    }
}
