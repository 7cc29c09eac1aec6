package manage

import app.ui.widgets.EditFolderDialog

/** The folder dialog under the name its delete check (SuspendTask kind 19) uses. */
typealias FolderEditor = EditFolderDialog

fun FolderEditor.showToast(text: String) = dialogRepo.showToast(text, true)

/** A confirmation with a cancel button; [onConfirm] runs on the confirm button. */
fun FolderEditor.showConfirm(title: String, content: String, confirm: String, onConfirm: () -> Any?) =
    showDialog(title, content, confirm) { onConfirm() }
