package app.ui.widgets

import app.publish2.DialogController

/**
 * [DialogController.showDialog] as the dialogs call it with a confirm action: [onConfirm] runs when
 * the confirm button is pressed (with true, which its callers' Boolean result handlers read), [warn] marks a dangerous choice (then a tap
 * outside also dismisses, as in the member form).
 */
fun DialogController.showDialog(
    title: String,
    content: String,
    confirm: String = "确定",
    cancel: String? = "取消",
    warn: Boolean = false,
    onConfirm: ((Any?) -> Any?)?,
) = enqueueDialog(
    DialogState(
        title = title,
        content = content,
        confirmText = confirm,
        cancelText = cancel,
        warning = warn,
        dismissOnBack = true,
        dismissOnOutside = warn,
        key = "${title}_${content}",
        onConfirm = { onConfirm?.invoke(true) },
    )
)

/**
 * [DialogController.showPersistentDialog] with a confirm action: goes to the loading queue, no
 * cancel button unless given, back dismisses only while no close button is shown.
 */
fun DialogController.showPersistentDialog(
    title: String,
    content: String,
    confirm: String = "确定",
    cancel: String? = null,
    closeBtn: Boolean = false,
    onConfirm: ((Any?) -> Any?)?,
) = enqueueLoadingDialog(
    DialogState(
        title = title,
        content = content,
        confirmText = confirm,
        cancelText = cancel,
        closeButton = closeBtn,
        dismissOnBack = !closeBtn,
        key = "${title}_${content}",
        onConfirm = { onConfirm?.invoke(it) },
    )
)

/**
 * [DialogController.showDialog] in the market's form: [onConfirm] runs on confirm, a null
 * [cancelText] shows no cancel button, [cancelable] lets back and a tap outside dismiss it.
 */
fun DialogController.showDialog(
    title: String,
    content: String,
    confirmText: String = "确定",
    cancelText: String? = "取消",
    cancelable: Boolean = true,
    onConfirm: () -> Unit,
) = enqueueDialog(
    DialogState(
        title = title,
        content = content,
        confirmText = confirmText,
        cancelText = cancelText,
        dismissOnBack = cancelable,
        dismissOnOutside = cancelable,
        key = "${title}_${content}",
        onConfirm = { onConfirm() },
    )
)
