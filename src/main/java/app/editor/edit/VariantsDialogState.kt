package app.editor.edit

import app.expression.eval.VariantConfig

// What the variables dialog's row actions read from it and how they hand a change on.

/** The variables the variable editor checks a new name against: the dialog's own list. */
val VariantsDialog.pickerState: List<VariantConfig> get() = variants

/**
 * Hands a variable change to the editor's variable callback: [old] null adds [new] (at [index], or
 * at the end when it is null), [new] null removes [old], both set replace [old] by [new].
 */
internal fun VariantsDialog.onVariableChange(old: VariantConfig?, new: VariantConfig?, index: Int?) {
    callback?.invoke(old, new, index)
}
