/*
 * Renders one of three Compose views from a single shared MutableState, chosen by switchingId.
 * Case 0 reads the state as a Boolean and shows one of two fixed labels. The other cases render
 * single-line outlined text fields that read the state as text. Their edits go back through a
 * remembered StateSetter, and their trailing icon is a ComposeBlock built on the same state.
 */
package ui.vip

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.editor.edit.EmptyStateContent
import app.editor.edit.VariantIconActions
import app.publish.ComposeBlock
import ui.editor.canvas.StateSetter

class ContentLambda(
    private val t: MutableState<Any?>,
    private val switchingId: Int
) {
    @Composable
    operator fun invoke() {
        // Any switchingId other than 0 or 1 falls to the full-width field, which casts the value
        // as a non-null String, so a null value there throws.
        when (switchingId) {
            // The state must hold a non-null Boolean here, or the cast throws.
            0 -> Text(if (t.value as Boolean) "返回" else "取消")
            1 -> {
                // A null value shows as an empty field. Wrapping StateSetter in remember keeps one
                // instance across recompositions.
                OutlinedTextField(
                    t.value as String? ?: "",
                    remember { StateSetter(t, 1) },
                    Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    placeholder = VariantIconActions.placeholderText,
                    leadingIcon = VariantIconActions.leadingIcon,
                    trailingIcon = ComposeBlock(t, 11),
                    singleLine = true,
                )
            }

            else -> OutlinedTextField(
                t.value as String,
                remember { StateSetter(t, 2) },
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                placeholder = EmptyStateContent.placeholderText,
                leadingIcon = EmptyStateContent.leadingIcon,
                trailingIcon = ComposeBlock(t, 12),
                singleLine = true,
            )
        }
    }
}
