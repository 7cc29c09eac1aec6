/*
 * Renders parts of a components dialog as Compose content, choosing the part from the integer kind
 * fixed at construction. Kinds 0 to 2 draw inside a lazy list item, and every other kind draws
 * inside a box. Kind 0 creates a new instance of this class with kind 3 when state.pendingError
 * holds a value, so the editable error field replaces the button. Clicks and text edits are sent
 * to AssignExecutor and ActionHandler objects built around the shared state.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.publish2.ActionHandler
import app.ui.compose2.ButtonLabelLambda
import app.ui.widgets.CopyPasteBox

class ComponentsDialogLambda(
    private val state: ComponentsDialog,
    private val kind: Int
) {

    // kind 0, 1 and 2 render list items; any other kind renders the CopyPasteBox content
    @Composable
    operator fun invoke(scope: Any) {
        // The cast throws ClassCastException if the scope does not match the kind, so kinds 0 to 2
        // must receive a LazyItemScope and every other kind a BoxScope.
        when (kind) {
            0 -> (scope as LazyItemScope).lazyList()
            1 -> (scope as LazyItemScope).tabRow()
            2 -> (scope as LazyItemScope).actionButton()
            else -> (scope as BoxScope).pasteField()
        }
    }

    @Composable
    private fun LazyItemScope.lazyList() {
        // A null error shows the button; any non-null error, even an empty string, shows the paste
        // field instead.
        if (state.pendingError.value == null) {
            Row(
                Modifier.fillMaxWidth(),
                Arrangement.End,
                Alignment.Top
            ) {
                OutlinedButton(
                    onClick = remember(state) {
                        AssignExecutor(
                            state,
                            5
                        )
                    },
                    modifier = Modifier.Companion.defaultMinSize(20.dp, 24.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.outline
                    ),
                    contentPadding = PaddingValues(8.dp, 4.dp),
                    content = ComponentsDialogSlots.buttonContent
                )
            }
        } else {
            CopyPasteBox {
                // This instance has kind 3, so invoke sends it to pasteField, and the CopyPasteBox
                // receiver passed as this is cast to BoxScope there.
                ComponentsDialogLambda(
                    state = state,
                    kind = 3
                )(this)
            }
        }
    }

    @Composable
    private fun LazyItemScope.tabRow() {
        // refreshKey is the selected tab index, so changing it moves the selection;
        // EditorTabsContent with kind 2 supplies the tabs.
        TabRow(
            state.refreshKey.intValue
        ) { EditorTabsContent(state, 2)() }
    }

    @Composable
    private fun LazyItemScope.actionButton() {
        // True only when refreshKey is exactly 1, which is the second tab in tabRow; it is passed
        // to the label together with kind 3.
        val enabled = state.refreshKey.intValue == 1

        Button(
            onClick = remember(
                state
            ) {
                AssignExecutor(state, 0);
            }
        ) { ButtonLabelLambda(enabled, 3)(this) }
    }

    @Composable
    private fun BoxScope.pasteField() {
        // Shows the pending error, or an empty string when there is none. Each edit goes to
        // ActionHandler kind 24, and the wrapper discards its result and returns Unit, as
        // onValueChange requires.
        OutlinedTextField(
            value = state.pendingError.value ?: "",
            onValueChange = remember(
                state
            ) { ActionHandler(state, 24).let { h -> { v: String -> h(v); Unit } } },
            Modifier.Companion.padding(top = 4.dp),
            readOnly = false,
            label = ComponentsDialogSlots.fieldLabel,
            leadingIcon = ComponentsDialogSlots.fieldLeadingIcon,
            trailingIcon = { EditorTabsContent(state, 0)() }
        )
    }
}
