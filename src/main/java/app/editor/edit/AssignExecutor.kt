package app.editor.edit

/**
 * Click handlers of ComponentsDialog, chosen by kind: 0 opens the editor for a new component of
 * the shown list, 1 and 2 switch to the script's or the favourite components, 3 clears the shown
 * error, 5 closes the dialog.
 */
class AssignExecutor(private val dialog: ComponentsDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> dialog.onLoad()
            1 -> dialog.refreshKey.intValue = 0
            2 -> dialog.refreshKey.intValue = 1
            3 -> dialog.pendingError.value = null
            else -> dialog.dismiss()
        }
    }
}
