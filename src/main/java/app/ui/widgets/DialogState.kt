/*
 * Immutable description of one queued dialog: its texts, optional composable body, button and
 * dismiss behaviour, and the callbacks the dialog host invokes.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier

data class DialogState(
    val title: String? = null,
    val content: String? = null,
    val contentView: (@Composable ColumnScope.(Modifier) -> Unit)? = null,
    val confirmText: String? = "确定",
    val cancelText: String? = "取消",
    val warning: Boolean = false,
    val closeButton: Boolean = false,

    val dismissOnBack: Boolean = false,
    val dismissOnOutside: Boolean = false,

    val scrollable: Boolean = true,
    val key: String? = null,
    val keepScreenOn: Boolean = false,

    val onConfirm: (Any?) -> Unit,
    val onCancel: (Any?) -> Unit = {},
    val onResult: (DialogResult) -> Unit = {}
)

/** What the buttons report: true for confirm, false for cancel or the close button. */
typealias DialogResult = Boolean
