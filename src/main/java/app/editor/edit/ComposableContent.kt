/*
 * Draws one section of an EditComponentDialog, chosen by kind: kind 0 lists output variants, kind
 * 1 is a single-line name field, kind 2 is a description field of up to three lines, and any other
 * kind lists exported variants. Each section reads its data from the owner dialog on every
 * recomposition. Handlers are created with remember, so the same objects are reused until their
 * keys change. In the two list sections, a local showMenu flag is shared by the add button's
 * onClick handler and the picker's trailing handler, and the picker's first argument is its
 * current value.
 */
package app.editor.edit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import settings.DismissMenuCallback
import settings.SwitchAction

class ComposableContent(val owner: EditComponentDialog, val kind: Int) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // Output variants, followed by a button that opens the variant picker.
                for (name in owner.outputs) {
                    // Keyed on owner and name, so each output name gets its own handler, which is
                    // rebuilt only when that name changes.
                    owner.variantOutput(name, remember(owner, name) { SwitchAction(19, owner, name) })
                }
                // remember has no keys here, so the flag lasts across recompositions. Reading
                // showMenu.value below makes the picker recompose whenever the flag flips.
                val showMenu = remember { mutableStateOf(false) }
                Button(
                    modifier = Modifier.size(40.dp, 28.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.secondary,
                    ),
                    contentPadding = PaddingValues(vertical = 4.dp),
                    onClick = remember { DismissMenuCallback(showMenu, 25) },
                    content = EditComponentContents.outputButtonContent,
                )
                // When owner.component is null, the picker gets null for its variants. It also
                // gets the current output names directly.
                owner.variantPicker(
                    showMenu.value,
                    owner.component?.variants,
                    owner.outputs,
                    null,
                    remember(owner) { TraceHelper(owner, showMenu, 0) },
                )
            }
            1 -> {
                // The field is controlled: it shows whatever getName returns, so typed text only
                // appears if the change handler updates what getName reads.
                val label = owner.getName()
                OutlinedTextField(
                    value = label,
                    onValueChange = remember(owner) { InputLengthLimiter(owner, 2) },
                    label = EditComponentContents.nameLabel,
                    singleLine = true,
                )
            }
            2 -> {
                // Reading the state's value ties this field to descriptionState, so the field
                // recomposes when the description changes.
                val label = owner.descriptionState.value
                OutlinedTextField(
                    value = label,
                    onValueChange = remember(owner) { InputLengthLimiter(owner, 1) },
                    label = EditComponentContents.descriptionLabel,
                    maxLines = 3,
                )
            }
            else -> {
                // Exported variants, followed by a button that opens the variant picker.
                val exports = owner.exports
                // Each handler is keyed by position rather than by the export itself, so if the
                // list is reordered, a slot keeps its old handler.
                exports.forEachIndexed { position, export ->
                    owner.exportItem(
                        export,
                        remember(owner, position) { androidx.compose.runtime.snapshots.e(owner, position, 5) },
                    )
                }
                val showMenu = remember { mutableStateOf(false) }
                Button(
                    modifier = Modifier.size(40.dp, 28.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.secondary,
                    ),
                    contentPadding = PaddingValues(vertical = 4.dp),
                    onClick = remember { DismissMenuCallback(showMenu, 26) },
                    content = EditComponentContents.exportButtonContent,
                )
                // Unlike the outputs branch, which passes names, this passes the variant of each
                // export, in list order.
                owner.variantPicker(
                    showMenu.value,
                    owner.component?.variants,
                    exports.map { it.variant },
                    null,
                    remember(owner) { TraceHelper(owner, showMenu, 1) },
                )
            }
        }
    }
}
