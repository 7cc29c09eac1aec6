package app.editor.edit

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.editor.EditCallback
import app.expression.eval.VariantConfig

// The variables dialog's per-row actions, carried out through the editor's variable callback:
// callback(old, new, null) replaces old by new (renaming its references), callback(old, null,
// null) removes it.

/**
 * Opens the variable editor on [variant]. The edited variable replaces it when [accept], given the
 * edited variable and whether anything changed, agrees.
 */
internal fun EditCallback.onUpdateVariant(variant: VariantConfig, accept: (VariantConfig, Boolean) -> Boolean) {
    val vm = viewModel
    VariantEditDialog(vm.dialogs, variant, vm.variants, variant.type).show({ edited ->
        // A failed check or the close button reports a Boolean: nothing changes.
        if (edited !is VariantConfig) return@show
        if (accept(edited, edited != variant)) invoke(variant, edited, null)
    }, false)
}

/** The "more" menu of a variable row: delete it after a confirmation. [close] closes the menu. */
@Composable
internal fun EditCallback.variantMoreMenu(variant: VariantConfig, close: () -> Unit) {
    DropdownMenuItem(text = { Text("删除") }, onClick = {
        close()
        viewModel.dialogs.showDialog("删除变量", "确定要删除变量[${variant.key}]吗？", "确定删除", "取消", true) {
            if (it) invoke(variant, null, null)
        }
    })
}
