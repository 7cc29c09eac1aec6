package app.ui.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * The text menu [CopyPasteBox] pops up above its field: one button per offered action (a null
 * action is not offered), in the order cut, copy, paste, select all.
 */
@Composable
fun InputTextToolbar(
    onCut: (() -> Unit)?,
    onCopy: (() -> Unit)?,
    onPaste: (() -> Unit)?,
    onSelectAll: (() -> Unit)?,
) {
    Surface(shape = MaterialTheme.shapes.small, shadowElevation = 4.dp) {
        Row {
            listOf("剪切" to onCut, "复制" to onCopy, "粘贴" to onPaste, "全选" to onSelectAll).forEach { (label, action) ->
                if (action != null) {
                    TextButton(onClick = action) { Text(label) }
                }
            }
        }
    }
}
