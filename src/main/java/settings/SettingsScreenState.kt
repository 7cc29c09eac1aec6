@file:JvmName("SettingsScreenKt")

package settings

import androidx.compose.runtime.MutableState

// Setters of the settings screen's remembered flags (dialog shown, editing, expanded), which
// app/publish/StateSetterAction calls; each writes the flag's MutableState.

fun setDialogShown(state: MutableState<Boolean>, shown: Boolean) {
    state.value = shown
}

fun setEditing(state: MutableState<Boolean>, editing: Boolean) {
    state.value = editing
}

fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}
