/*
 * Base class for dialogs that describe themselves through overridable getters. show() copies those
 * getters into a DialogState and queues it on the controller: the loading queue when fullScreen is
 * set, otherwise the normal dialog queue. In that state, the confirm action calls onLoad and the
 * cancel action calls onShow. Subclasses hand back a result by calling onDismiss, which show()
 * rebuilds each time. The fullScreen flag that show() stores also picks which controller method
 * showError and showDialog use.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.publish2.DialogController

abstract class BaseDialog(val dialogRepo: DialogController) {
    var onResult: ((Any?) -> Unit)? = null
    var onDismiss: ((Any?) -> Unit)? = null

    var fullScreen = false

    /** The state show() queued last and whether onDismiss already handed a result to onResult. */
    private var shown: DialogState? = null
    /**
     * Each show() resets this flag, and the wrapped onDismiss sets it. While it is true, the
     * state's own onResult callback skips onResult so one result is not delivered twice.
     */
    private var resultSent = false
    /**
     * callerDismiss keeps the handler the caller installed, and ownDismiss remembers the wrapper
     * show() installed, so the two can be told apart later.
     */
    private var callerDismiss: ((Any?) -> Unit)? = null
    private var ownDismiss: ((Any?) -> Unit)? = null

    /** Takes this dialog off whichever queue show() put it on. */
    fun dismiss() { shown?.let { dialogRepo.dialogState.remove(it); dialogRepo.loadingQueue.remove(it) } }

    /**
     * Only the non-full-screen path passes cancel = null explicitly.
     */
    fun showError(content: String) {
        if (fullScreen) {
            dialogRepo.showPersistentDialog(
                title = "错误提示",
                content = content,
                confirm = "我知道了",
                onConfirm = {}
            )
        } else {
            dialogRepo.showDialog(
                title = "错误提示",
                content = content,
                confirm = "我知道了",
                cancel = null,
                onConfirm = {}
            )
        }
    }

    /**
     * closeBtn becomes closeBtn for persistent dialogs but warn for normal ones.
     */
    fun showDialog(
        title: String,
        content: String,
        confirm: String = "确定",
        cancel: String? = "取消",
        closeBtn: Boolean = false,
        onConfirm: () -> Unit
    ) {
        if (fullScreen) {
            dialogRepo.showPersistentDialog(
                title = title,
                content = content,
                confirm = confirm,
                cancel = cancel,
                closeBtn = closeBtn,
                onConfirm = { onConfirm() }
            )
        } else {
            dialogRepo.showDialog(
                title = title,
                content = content,
                confirm = confirm,
                cancel = cancel,
                warn = closeBtn,
                onConfirm = { onConfirm() }
            )
        }
    }

    open fun isDismissOnOutside(): Boolean = false

    open fun isDismissOnBack(): Boolean = false

    open fun isScrollable(): Boolean = true

    open fun isCloseButton(): Boolean = true

    open fun getKey2(): String? = null

    open fun getTitle(): String? = null

    open fun getConfirmText(): String? = "确定"

    open fun getContent(): String? = null

    open fun getCancelText(): String? = null

    open fun onLoad() {}

    open fun onShow() {}

    fun show(onResult: ((Any?) -> Unit)?, fullScreen: Boolean) {
        this.fullScreen = fullScreen
        this.onResult = onResult
        resultSent = false
        val state = DialogState(
            title = getTitle(),
            content = getContent(),
            contentView = {
                ContentView()
            },
            closeButton = isCloseButton(),
            onConfirm = { onLoad() },
            confirmText = getConfirmText(),
            cancelText = getCancelText(),
            key = getKey2(),
            scrollable = isScrollable(),
            dismissOnOutside = isDismissOnOutside(),
            dismissOnBack = isDismissOnBack(),
            onCancel = { onShow() },
            onResult = { if (!resultSent) this.onResult?.invoke(it) }
        )
        // Only the latest state is tracked, so after a second show() dismiss() removes just the
        // newer state.
        shown = state
        // Subclasses return their result through onDismiss: it closes the dialog, runs a handler
        // the caller set before show(), and passes the result on to onResult (once).
        if (onDismiss !== ownDismiss) callerDismiss = onDismiss
        val given = callerDismiss
        // resultSent is set first so the state's onResult callback is already suppressed by the
        // time the dialog is removed and the handlers run.
        onDismiss = { resultSent = true; dismiss(); given?.invoke(it); this.onResult?.invoke(it) }
        ownDismiss = onDismiss
        if (fullScreen) {
            dialogRepo.enqueueLoadingDialog(state)
        } else {
            dialogRepo.enqueueDialog(state)
        }
    }

    @Composable
    abstract fun ColumnScope.ContentView()
}
