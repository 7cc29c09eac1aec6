/*
 * Draws a full-width title bar for the editor canvas. On the left, a label gives the item's kind
 * and name, followed by an edit button; on the right are back, minimize, floating and close
 * buttons. Scripts use the surface color at 1dp elevation and get no back button, while components
 * use outlineVariant and do show it. Each button only forwards to the callback passed in, and
 * AssignExecutor supplies every button's content.
 */
package ui.editor.canvas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun TitleBar(
    label: String,
    isScript: Boolean,
    isGlobal: Boolean,
    onEditClick: () -> Unit,
    onBackClick: () -> Unit,
    onMinimize: () -> Unit,
    onFloating: () -> Unit,
    onCloseClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = if (isScript) {
            MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp)
        } else {
            MaterialTheme.colorScheme.outlineVariant
        },
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
        tonalElevation = 3.dp,
        shadowElevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This weighted inner row takes all the space the trailing buttons leave, so those
            // buttons stay pinned to the right edge however long the label grows.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The prefix reads script for scripts and otherwise global component or component
                // by isGlobal; for example, a non-script global named Foo shows 全局组件: Foo. Because
                // weight(1f, false) does not fill, the text shrinks and ellipsizes on a single
                // line, which keeps the edit button right after it.
                Text(
                    text = (if (isScript) "脚本" else (if (isGlobal) "全局组件" else "组件")) + ": " + label,
                    modifier = Modifier.weight(1f, false),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    style = MaterialTheme.typography.titleSmall
                )
                IconButton(
                    onClick = onEditClick,
                    modifier = Modifier.size(32.dp),
                    content = AssignExecutor.editIcon
                )
            }
            // The back button appears only for non-script items, so in script mode onBackClick is
            // never wired to anything.
            if (!isScript) {
                OutlinedButton(
                    onClick = onBackClick,
                    modifier = Modifier.height(32.dp),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
                    content = AssignExecutor.backButtonContent
                )
            }
            // These three 32dp buttons appear in every mode.
            IconButton(
                onClick = onMinimize,
                modifier = Modifier.size(32.dp),
                content = AssignExecutor.minimizeIcon
            )
            IconButton(
                onClick = onFloating,
                modifier = Modifier.size(32.dp),
                content = AssignExecutor.floatingIcon
            )
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.size(32.dp),
                content = AssignExecutor.closeIcon
            )
        }
    }
}
