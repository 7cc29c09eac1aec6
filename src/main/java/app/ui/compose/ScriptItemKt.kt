/*
 * Draws one row of a script list: a numbered gutter, the script's name and optional description, a
 * button that selects the script, and an overflow menu. Every action is a callback that receives
 * the Script, so the row changes no data itself; the caller decides which row is selected and what
 * counts as over time. The only local state is expanded. The icon button sets it to true, and the
 * menu's dismissal or ScriptMenuContent's callback sets it back.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Museum
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.LocalEntryHost
import com.evdanix.app.zalnebex.data.model.Script

@Composable
internal fun ScriptItem(
    modifier: Modifier,
    scriptState: Script,
    index: Int,
    selected: Boolean,
    onClick: (Script) -> Unit,
    share: (Script) -> Unit,
    publish: (Script) -> Unit,
    copy: (Script) -> Unit,
    delete: (Script) -> Unit,
    revise: (Script) -> Unit,
    isOverTime: (Script) -> Boolean,
    isLocal: Boolean
) {
    // Read once here and passed unchanged to ScriptMenuContent, which is the only use of it in
    // this row.
    val controller = LocalEntryHost.current
    // remember keeps the menu's open flag across recompositions of this row only, so each row has
    // its own flag.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        // A selected row gets a fixed colour. Other rows alternate elevation by index parity:
        // index 0 uses 3.dp and index 1 uses 1.dp, which stripes the list.
        Row(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(
                    if (selected) Color(0xFF00A38C)
                    else MaterialTheme.colorScheme.surfaceColorAtElevation((if (index % 2 == 0) 3 else 1).dp)
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The alpha modifier comes after the background in the chain, so it fades the number
            // but not the tinted strip behind it.
            Box(
                Modifier
                    .fillMaxHeight()
                    .width(32.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer.copy(0.3f))
                    .alpha(0.5f),
                contentAlignment = Alignment.Center
            ) {
                // Shows a 1-based position, so index 0 is shown as "1".
                Text(
                    "${index + 1}",
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f, false) lets the name shrink to its own width, so the icon sits
                    // right after it. A long name is cut with an ellipsis instead of pushing the
                    // icon out of the row.
                    Text(
                        text = scriptState.name,
                        modifier = Modifier.weight(1f, false),
                        color = selected.instance(isOverTime(scriptState)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The icon appears only when publishInfoId is non-null, and it takes the same
                    // tint as the name.
                    if (scriptState.publishInfoId != null) {
                        Icon(
                            imageVector = Icons.Outlined.Museum,
                            tint = selected.instance(isOverTime(scriptState)),
                            contentDescription = null,
                        )
                    }
                }
                // With an empty description the second line is left out, and the column centres
                // the name alone. Its colour call passes null instead of the over-time result.
                if (scriptState.description.isNotEmpty()) {
                    Text(
                        text = scriptState.description,
                        color = selected.instance(null),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            if (selected) {//使用中
                // The selected row shows a disabled button with an empty handler, so onClick can
                // only fire from rows that are not selected.
                Button(
                    onClick = { },
                    enabled = false,
                    content = activeButtonContent
                )
            } else {
                OutlinedButton(
                    onClick = { onClick(scriptState) },
                    content = idleButtonContent
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IconButton(
                    onClick = { expanded = true },
                ) { ScriptMenuIcon(selected) }
                // The menu is placed in the same Column as the icon button, which serves as its
                // anchor.
                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // Arguments are positional, so their order must match the parameters of
                    // ScriptMenuContent. The last lambda lets the menu write to expanded, for
                    // example to close it.
                    ScriptMenuContent(
                        scriptState,
                        share,
                        copy,
                        delete,
                        revise,
                        isLocal,
                        publish,
                        controller,
                        { expanded = it })
                }
            }
        }
    }
}
