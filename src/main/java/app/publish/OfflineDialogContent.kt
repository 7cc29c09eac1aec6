/*
 * Shows one of two dialog pieces picked by an integer mode: mode 0 shows a text label, and any
 * other mode shows a full-height, top-start Box holding an icon button.
 */
package app.publish

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.actions.ClickAction

@Composable
fun OfflineDialogContent(mode: Int, dialog: OfflineTakedownDialog) {
    when (mode) {
        // The label is one of two fixed strings, chosen only by dialog.isTakedown.
        0 -> Text(if (dialog.isTakedown) "下线原因" else "举报理由")
        else -> Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // remember(dialog) keeps the same ClickAction across recompositions and builds a new
            // one only when the dialog instance changes.
            IconButton(
                onClick = remember(dialog) { ClickAction(dialog, 20) },
                content = ErrorHelper.iconContent
            )
        }
    }
}
