/*
 * Builds one of four fixed dropdown menus, picked by kind, from constants of HeaderKind,
 * TopSection and Tab. Each item's text comes from itemLabel applied to that item's constant. A
 * click first sets fieldState to false and then passes the same constant to onSelect. The caller
 * owns both callbacks and the state.
 */
package settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Dropdown menu content for the settings pages; [kind] selects which menu is shown.
 * Every item closes the menu through [fieldState] and reports its choice to [onSelect].
 */
class SettingsMenuContent(
    val onSelect: (Any?) -> Unit,
    val itemLabel: (Any?) -> String,
    val fieldState: MutableState<Boolean>,
    val kind: Int,
) {
    /**
     * Being an extension on ColumnScope, this can only be called from a column-scoped content
     * lambda, and items appear in the order they are emitted here.
     */
    @Composable
    fun ColumnScope.Content() {
        // Only 0, 1 and 2 have their own menus; every other value, negatives included, falls
        // through to the else branch.
        when (kind) {
            0 -> {
                // The state is written before onSelect runs, so onSelect already sees fieldState
                // as false; the other items keep the same order.
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.LOAD_PROFILE)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.LOAD_PROFILE) })
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.SAVE_PROFILE)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.SAVE_PROFILE) })
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.IMPORT_SETTINGS)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.IMPORT_SETTINGS) })
            }
            1 -> {
                DropdownMenuItem(text = { Text(itemLabel(TopSection.LOOP)) }, onClick = { fieldState.value = false; onSelect(TopSection.LOOP) })
                DropdownMenuItem(text = { Text(itemLabel(TopSection.AFK)) }, onClick = { fieldState.value = false; onSelect(TopSection.AFK) })
                DropdownMenuItem(text = { Text(itemLabel(TopSection.INPUT)) }, onClick = { fieldState.value = false; onSelect(TopSection.INPUT) })
                DropdownMenuItem(text = { Text(itemLabel(TopSection.OVERLAY)) }, onClick = { fieldState.value = false; onSelect(TopSection.OVERLAY) })
            }
            // Kind 2 lists five Tab items, shown top to bottom in the order written, so reordering
            // these lines reorders the menu.
            2 -> {
                DropdownMenuItem(text = { Text(itemLabel(Tab.BASIC)) }, onClick = { fieldState.value = false; onSelect(Tab.BASIC) })
                DropdownMenuItem(text = { Text(itemLabel(Tab.REDEEM)) }, onClick = { fieldState.value = false; onSelect(Tab.REDEEM) })
                DropdownMenuItem(text = { Text(itemLabel(Tab.ADVANCED)) }, onClick = { fieldState.value = false; onSelect(Tab.ADVANCED) })
                DropdownMenuItem(text = { Text(itemLabel(Tab.EXPORT)) }, onClick = { fieldState.value = false; onSelect(Tab.EXPORT) })
                DropdownMenuItem(text = { Text(itemLabel(Tab.OTHER)) }, onClick = { fieldState.value = false; onSelect(Tab.OTHER) })
            }
            else -> {
                // For example, kind 3 or -1 both show these five HeaderKind items.
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.ENGINE_RESET)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.ENGINE_RESET) })
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.ENGINE_START)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.ENGINE_START) })
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.ENGINE_STOP)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.ENGINE_STOP) })
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.ENGINE_PAUSE)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.ENGINE_PAUSE) })
                DropdownMenuItem(text = { Text(itemLabel(HeaderKind.COPY_ENGINE_SETTINGS)) }, onClick = { fieldState.value = false; onSelect(HeaderKind.COPY_ENGINE_SETTINGS) })
            }
        }
    }
}
