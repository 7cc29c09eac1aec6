package app.editor.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

// The pieces InputValue draws inside its buttons and boxes, under the names and argument names it
// calls them by.

/** The picker button's content: [title] and the current [value], or "请选择" while it is blank. */
@Composable
fun RowScope.DropdownFieldContent(title: String, value: MutableState<String>) =
    DropdownFieldContent(label = title, selection = value, variant = 1)(this)

/**
 * The Boolean button's content ([editParamSwitchContent]): [label], 是/否 and a switch, which
 * stores the new value in [state] and reports "true" or "false" to [onChange]. The row sizes
 * itself, so [modifier] adds nothing.
 */
@Composable
fun RowScope.EditParamContent(label: String, modifier: Modifier, onChange: (String) -> Unit, state: MutableState<Boolean>) =
    editParamSwitchContent(label, { onChange(it as String) }, state)(this)

/** One of the two number fields of a Vector2 value: [index] 0 edits x, any other index y. */
@Composable
fun BoxScope.InputValueField(
    inputValue: SnapshotStateList<String>,
    onValueChange: (String) -> Unit,
    onSwitchMode: () -> Unit,
    title: String,
    index: Int,
) = InputValueField(items = inputValue, onValueChange = onValueChange, onFocus = onSwitchMode, label = title, index = index)(this)

/**
 * The fixed prefix and suffix slots of the parameter text fields: a plain text value is shown
 * between quotes (it is stored quoted), an expression between braces.
 */
internal object ClassResolverContext {
    val valuePrefixSlot: @Composable () -> Unit = { Text("\"") }
    val valueSuffixSlot: @Composable () -> Unit = { Text("\"") }
    val leadingSlot: @Composable () -> Unit = { Text("{") }
    val trailingSlot: @Composable () -> Unit = { Text("}") }
}
