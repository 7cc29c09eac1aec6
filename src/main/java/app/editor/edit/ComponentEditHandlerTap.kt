package app.editor.edit

import androidx.compose.ui.geometry.Offset

/**
 * Tap handler of the node edit dialog's remark text (ui.editor.canvas.GestureHandler kind 1 passes
 * kind 2): a tap shows the whole remark under the title 备注; a node without a remark shows nothing.
 */
internal class ComponentEditHandler(private val dialog: NodeEditDialog, private val kind: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        val remark = dialog.state.name ?: return
        dialog.dialogRepo.showPersistentDialog(title = "备注", content = remark)
    }
}
