package ui.vip

import app.publish2.DialogController

/**
 * The payment result dialogs' form of [DialogController.showDialog]: a null [confirm] keeps the
 * default button text, a null [cancel] shows no cancel button, and [onResult]'s own value is unused.
 */
fun DialogController.showDialog(
    title: String,
    content: String,
    confirm: String?,
    cancel: String?,
    isDanger: Boolean,
    onResult: (Boolean) -> Any?,
) = showDialog(title, content, confirm ?: "确定", cancel, isDanger, onResult = { onResult(it) })
