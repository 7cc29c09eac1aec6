package ui.alarm

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.editor.edit.EditScriptArgs
import app.ui.widgets.LazyDragState

/** The text field of [ComposeLambda] kind 1: edits the text held by [state] with [options]. */
@Composable
internal fun StateTextField(state: MutableState<*>, options: KeyboardOptions) {
    @Suppress("UNCHECKED_CAST")
    val text = state as MutableState<String>
    OutlinedTextField(value = text.value, onValueChange = { text.value = it }, keyboardOptions = options)
}

/** The list position of the row being dragged, or null while nothing is dragged. */
internal fun LazyDragState.draggedPosition(): Int? = getTargetIndex()

/** The args the dialog lists now (all of them, or those of the selected arg). */
internal fun EditScriptArgs.argList(): List<Any?> = getDerivedArgs()
