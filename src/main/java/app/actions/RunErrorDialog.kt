/*
 * Shows a dialog for a Throwable. The getter overrides give BaseDialog its key, title, message and
 * button texts, and ContentView adds a toggle that reveals the full stack trace. The expanded flag
 * is Compose state, so both the toggle row and the collapse button recompose the content when they
 * change it. No cancel text is given because getCancelText returns null.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.publish2.DialogController
import app.ui.widgets.BaseDialog

class RunErrorDialog(dialogRepo: DialogController, private val error: Throwable) : BaseDialog(dialogRepo) {
    private val tag = "RunErrorDialog"
    private val title = "运行错误"
    private val confirmText = "我知道了"
    private val cancelable = true
    private val dismissable = true
    /**
     * Falls back to a fixed text when the throwable has no message, so getContent never returns
     * null.
     */
    private val message: String = error.message ?: "未知错误"
    /**
     * Held as Compose state so that writes from the click handlers trigger recomposition; it
     * starts false, so only the toggle row shows at first.
     */
    private var expanded by mutableStateOf(false)
    private var pressed by mutableStateOf(false)

    @Composable override fun ColumnScope.ContentView() {
        if (expanded) {
            // Horizontal scrolling together with softWrap off keeps each stack frame on one line,
            // so long frames scroll sideways instead of wrapping.
            Box(Modifier.padding(horizontal = 4.dp)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                .horizontalScroll(rememberScrollState())
                .padding(4.dp), Alignment.TopStart) {
                Text(error.stackTraceToString(), color = MaterialTheme.colorScheme.onSurface, overflow = TextOverflow.Clip, softWrap = false, style = MaterialTheme.typography.bodySmall)
            }
            OutlinedButton(onClick = { expanded = false }) { Text("收起") }
        }

        // Placed after the trace so the toggle sits below it when expanded; clicking it flips the
        // same flag that the collapse button clears.
        Row(Modifier.clickable { expanded = !expanded }, Arrangement.Start, Alignment.CenterVertically) {
            Text(if (expanded) "收起" else "查看错误详情", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.outline)
            Icon(if (expanded) Icons.Outlined.ArrowDropUp else Icons.Outlined.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.outlineVariant)
        }
    }

    /**
     * The key is the fixed tag, so every instance of this dialog returns the same key.
     */
    override fun getKey2(): String = tag
    override fun isCloseButton(): Boolean = dismissable
    override fun getTitle(): String = title
    override fun getContent(): String = message
    override fun getConfirmText(): String = confirmText
    override fun getCancelText(): String? = null
    override fun isScrollable(): Boolean = cancelable
    override fun onLoad() { onDismiss!!.invoke(Unit) }
}
