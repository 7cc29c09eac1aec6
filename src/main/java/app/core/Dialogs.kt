package app.core

import app.publish2.DialogController
import kotlinx.coroutines.CoroutineScope

/** Call forms of DialogController used by the merged coroutine blocks (CoroutineTask). */
object Dialogs {
    /**
     * A confirm dialog whose answer goes to [onResult] (true for confirm). A null [confirm] or
     * [cancel] keeps the controller's default text; [mask] is the default-argument mask of the
     * call site and is not needed here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showConfirm(
        controller: DialogController,
        title: String,
        content: String,
        confirm: String?,
        cancel: String?,
        isDanger: Boolean,
        onResult: (Boolean) -> Unit,
        mask: Int
    ) {
        controller.showDialog(
            title, content,
            confirm = confirm ?: "确定",
            cancel = cancel ?: "取消",
            isDanger = isDanger,
            onResult = onResult
        )
    }

    /** Runs [block] in [scope] while the controller shows its loading text. */
    fun launch(controller: DialogController, scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) {
        controller.launchWithText(scope) { block(scope) }
    }
}
