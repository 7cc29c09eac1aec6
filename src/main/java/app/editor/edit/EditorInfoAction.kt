/*
 * Either shows a dialog with the node definition's display name and description (kind 0) or opens
 * a two-line text prompt, prefilled with the node's current name, that stores a new name (any
 * other kind).
 */
package app.editor.edit

import app.editor.getName

class EditorInfoAction(
    private val owner: NodeEditDialog,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                owner.viewModel.showMessageDialog(
                    owner.state.define.showName,
                    owner.state.define.showDescription
                )
            }
            else -> {
                // Line breaks are removed from the entered text before it is stored, so an entry
                // typed as "a", newline, "b" is saved as "ab".
                owner.viewModel.inputMessage(
                    title = "设置备注",
                    message = owner.state.getName(),
                    minLines = 2,
                    onPositive = { text : String ->
                        val value = text.replace("\n", "")
                        owner.state.setName(value, true)
                    }
                )
            }
        }
    }
}
