/*
 * Singleton that holds UI feedback state for Compose screens: a map of keyed loading texts, a
 * queue of ordinary dialogs, a queue of loading or persistent dialogs, and the current toast.
 * Texts are stored under random UUID keys and removed when the work they describe ends, through
 * launchWithText or withTemporaryText. Both queues deduplicate by DialogState.key. Because
 * showDialog and showPersistentDialog build that key from the title and content, repeating a
 * message replaces the queued entry instead of stacking a copy. Toasts are created on the main
 * thread, and each new one cancels the one before it.
 */
package app.publish2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.ui.widgets.DialogState
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ResultFactory
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogController @Inject constructor(@param:ApplicationContext val context: Context) {

    /**
     * Only written inside showToast's Main-dispatcher coroutine, where it is cancelled before
     * being replaced.
     */
    private var currentToast: Toast? = null
    // 初始状态为空
    private val textStore = MutableStateFlow<Map<String, String>>(emptyMap())
    // 对外暴露不可变状态
    val textFlow: StateFlow<Map<String, String>> = textStore.asStateFlow()

    /**
     * A snapshot list, so composables that read dialogState recompose when entries are added or
     * replaced in place.
     */
    private val dialogQueue = mutableStateListOf<DialogState>()
    /**
     * Returns the backing list itself, not a copy, so removals made through it change the queue.
     */
    val dialogState: SnapshotStateList<DialogState> get() = dialogQueue

    // 加载/常驻弹窗队列
    val loadingQueue: SnapshotStateList<DialogState> = mutableStateListOf()

    /**
     * 以随机 UUID 作为 Key 存长文本
     * 原子更新，防止并发冲突
     */
    fun storeText(text: String): String {
        val key = UUID.randomUUID().toString()
        // A new map is built on every attempt, and the old map is never mutated, so StateFlow sees
        // a changed value. For example, storing "Saving" into {} yields {uuid: "Saving"} and
        // returns that uuid.
        textStore.update { current ->
            current.toMutableMap().apply { put(key, text) }
        }
        return key
    }

    @Synchronized
    fun enqueueDialog(state: DialogState) {
        // 查找是否存在相同 key 的弹窗
        if (state.key != null) {
            val existingIndex = dialogQueue.indexOfFirst { it.key == state.key }
            if (existingIndex >= 0) {
                // 1. 原地替换数据
                dialogQueue[existingIndex] = state
                // 2. 不追加到末尾
                return
            }
        }
        // 默认行为：追加到队尾
        dialogQueue.add(state)
    }

    /**
     * Applies the same replace-or-append rule as enqueueDialog, but only to loadingQueue; the two
     * queues are searched separately, so one key can sit in both.
     */
    @Synchronized
    fun enqueueLoadingDialog(state: DialogState) {
        // 查找是否存在相同 key 的弹窗
        if (state.key != null) {
            val existingIndex = loadingQueue.indexOfFirst { it.key == state.key }
            if (existingIndex >= 0) {
                // 1. 原地替换数据
                loadingQueue[existingIndex] = state
                // 2. 不追加到末尾
                return
            }
        }
        // 默认行为：追加到队尾
        loadingQueue.add(state)
    }

    /**
     * 在协程中自动存取长文本
     * @param longText 长文本内容
     * @param action 执行的业务逻辑
     */
    fun launchWithText(
        coroutineScope: CoroutineScope,
        longText: String = "加载中...",
        action: suspend () -> Unit
    ) {
        // The key is stored before launch, so the text is visible once this returns. The finally
        // block and the completion handler remove it on success, failure or cancellation.
        val key = storeText(longText)
        // Removing the key twice is harmless: subtracting an absent key gives an equal map, and
        // the StateFlow ignores an equal value.
        coroutineScope.launch {
            try {
                action()
            } finally {
                // 无论成功失败，都要移除
                textStore.update { it - key }
            }
        }.invokeOnCompletion { _ -> textStore.update { it - key } }
    }

    /**
     * 暂时写入 → 执行回调 → 回调完成后移除
     */
    suspend fun <T> withTemporaryText(
        longText: String,
        action: suspend () -> T
    ): T {
        // Stored before action starts, so the text shows for exactly the action's run, including a
        // throw or a cancellation; the result or exception passes through unchanged.
        val key = storeText(longText)
        try {
            return action()
        } finally {
            textStore.update { current ->
                current.toMutableMap().apply { remove(key) }
            }
        }
    }

    /**
     * onConfirm and onCancel are empty, so the outcome reaches the caller only through onResult.
     * dismissOnOutsideClick defaults to isDanger, so only danger dialogs close on an outside tap
     * unless the caller overrides it.
     */
    fun showDialog(
        title: String,
        content: String,
        confirm: String = "确定",
        cancel: String? = "取消",
        isDanger: Boolean = false,
        showCloseButton: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnOutsideClick: Boolean = isDanger,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // For example, title "Error" with content "Timeout" gives the key "Error_Timeout". Showing
        // that pair again swaps in the new state and its onResult at the same position.
        enqueueDialog(
            DialogState(
                title = title,
                content = content,
                confirmText = confirm,
                cancelText = cancel, // 覆盖默认值
                warning = isDanger,
                closeButton = showCloseButton,
                dismissOnBack = dismissOnBackPress,
                dismissOnOutside = dismissOnOutsideClick,
                key = "${title}_${content}",
                onConfirm = {},
                onCancel = {},
                onResult = { onResult?.invoke(it) },
            )
        )
    }

    /**
     * Differs from showDialog in three ways: it targets loadingQueue, cancel defaults to null, and
     * dismissOnBackPress defaults to !showCloseButton, so a dialog with a close button ignores
     * back unless overridden.
     */
    fun showPersistentDialog(
        title: String,
        content: String,
        confirm: String = "确定",
        cancel: String? = null,
        isDanger: Boolean = false,
        showCloseButton: Boolean = false,
        dismissOnBackPress: Boolean = !showCloseButton,
        dismissOnOutsideClick: Boolean = isDanger,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        enqueueLoadingDialog(
            DialogState(
                title = title,
                content = content,
                confirmText = confirm,
                cancelText = cancel, // 覆盖默认值
                warning = isDanger,
                closeButton = showCloseButton,
                dismissOnBack = dismissOnBackPress,
                dismissOnOutside = dismissOnOutsideClick,
                key = "${title}_${content}",
                onConfirm = {},
                onCancel = {},
                onResult = { onResult?.invoke(it) },
            )
        )
    }

    fun showToast(text: String, durationLong: Boolean) {
        // A fresh Main-dispatcher scope on each call lets callers on any thread use this, while
        // the Toast calls themselves run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Cancelling first stops a burst of calls from queueing toasts one after another; only
            // the latest stays visible.
            currentToast?.cancel()
            currentToast = Toast.makeText(context, text, if (durationLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            currentToast?.show()
        }
    }

    /**
     * A failure always shows a short toast built by ResultFactory.failMessage from the result and
     * failPrefix. A success shows a long toast only for non-empty text, so null or "" means silent
     * success.
     */
    fun showResult(result: ApiResult<*>, failPrefix: String, success: String?) {
        if (!result.success) {
            showToast(ResultFactory.failMessage(result, failPrefix), false)
        } else {
            if (!success.isNullOrEmpty()) showToast(success, true)
        }
    }
}
