package app.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

/**
 * Body of [DialogCore]: title row (with the close button when [DialogState.closeButton]), the text
 * content and the content view, then the cancel (outlined) and confirm buttons. A button runs its
 * callback, closes the dialog, then reports the result: true for confirm, false for cancel and
 * for the close button. A button whose text is null is not shown.
 */
@Composable
fun CommonDialogContent(state: DialogState, close: () -> Unit) {
    if (state.keepScreenOn) {
        val view = LocalView.current
        DisposableEffect(view) {
            view.keepScreenOn = true
            onDispose { view.keepScreenOn = false }
        }
    }
    Column(Modifier.padding(24.dp)) {
        if (state.title != null || state.closeButton) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    state.title.orEmpty(),
                    Modifier.weight(1f),
                    color = if (state.warning) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge,
                )
                if (state.closeButton) {
                    IconButton(onClick = { close(); state.onResult(false) }) {
                        Icon(Icons.Filled.Close, "关闭")
                    }
                }
            }
        }
        // The body takes what the buttons leave; it scrolls only when the state allows it.
        val body = Modifier.weight(1f, fill = false).padding(vertical = 16.dp)
        Column(
            if (state.scrollable) body.verticalScroll(rememberScrollState()) else body,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            state.content?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            state.contentView?.invoke(this, Modifier)
        }
        Row(Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (state.cancelText != null) {
                OutlinedButton(
                    onClick = { state.onCancel(null); close(); state.onResult(false) },
                    content = { ButtonTextContent(state, 0).invoke(this) },
                )
            }
            if (state.confirmText != null) {
                Button(
                    onClick = { state.onConfirm(null); close(); state.onResult(true) },
                    colors = if (state.warning) ButtonDefaults.buttonColors(MaterialTheme.colorScheme.error, MaterialTheme.colorScheme.onError)
                    else ButtonDefaults.buttonColors(),
                    content = { ButtonTextContent(state, 1).invoke(this) },
                )
            }
        }
    }
}
