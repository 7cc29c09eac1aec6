/*
 * A callable bound to a VariantParamEditor, a text state and a kind, so one class can serve as two
 * different click handlers. A picked variant goes back through editor.onVariantSelected together
 * with the same text state.
 */
package app.editor.edit

import androidx.compose.runtime.MutableState

import com.evdanix.app.zalnebex.core.node.ParamType

// Kind 0 opens the variant picker for the typed query, any other kind clears the input
class QueryAction(
    private val editor: VariantParamEditor,
    private val text: MutableState<String>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                var query: String = text.value
                val valueType: ParamType = editor.valueType
                val onValueChanged = { selected: String -> editor.onVariantSelected(text, selected) }
                // Only one leading dollar sign is removed, so "$$abc" is searched as "$abc".
                if (query.startsWith('\$')) {
                    query = query.substring(1)
                }
                SelectVariant(
                    editor.dialogRepo,
                    query,
                    emptyList(),
                    editor.variants,
                    false,
                    valueType,
                    editor.defines
                ).showAsDialog(onValueChanged, editor.dialogHost)
            }
            else -> {
                editor.selectedVariant.value = ""
                text.value = ""
            }
        }
    }
}
