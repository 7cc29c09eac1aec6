package app.editor.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable

// id 0: single-line value field; otherwise the options field, one option per line.
internal fun editArgFieldContent(state: EditArg, id: Int): @Composable BoxScope.() -> Unit = when (id) {
    0 -> {
        {
            OutlinedTextField(
                value = state.getKey3(),
                onValueChange = { state.onKey3Change(it) },
                label = NodeDiagnostics.labelSlot,
                singleLine = true,
            )
        }
    }
    else -> {
        {
            // Each edit rebuilds options from the text and clears the value through
            // onKey3Change(null); blank lines are dropped, so "a\n\nb" yields two options,
            // except that a trailing line break is kept as an empty last option while typing.
            OutlinedTextField(
                value = state.options.joinToString("\n"),
                onValueChange = { value ->
                    state.options.clear()
                    state.onKey3Change(null)
                    val lines = value.split("\n").asSequence().filter(String::isNotBlank)
                    state.options.addAll(lines)
                    if (value.endsWith("\n")) state.options.add("")
                },
                label = NodeDiagnostics.leadingSlot,
                placeholder = NodeDiagnostics.trailingSlot,
                readOnly = false,
                maxLines = 3,
            )
        }
    }
}
