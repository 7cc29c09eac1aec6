package app.ui.others

import app.ui.widgets.BaseDialog

/** Toasts shown from a dialog, through the dialog's controller. */
object ToastUtils {
    /** A long toast with [message]. */
    fun showMessage(dialog: BaseDialog, message: String) {
        dialog.dialogRepo.showToast(message, true)
    }
}
