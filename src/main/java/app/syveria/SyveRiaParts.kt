/*
 * Holds the run-log dialog's fixed icon and text composables, and a speed picker. The picker shows
 * the current run speed and offers each level from -2 to 2. Choosing a level saves it to the
 * settings store and then calls onDismiss to close the menu. The filter field's clear button
 * empties the shared FilterState text.
 */
package app.syveria

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.publish2.LocalSettingsStore
import app.publish2.PublishLambda

/** The run-log dialog's fixed composables (its ComposableSingletons). */
object EmptyListItem {
    val filterIcon: @Composable () -> Unit = { Icon(Icons.Outlined.FilterList, contentDescription = "筛选") }
    val actionIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Close, contentDescription = "关闭") }
    val filterPlaceholder: @Composable () -> Unit = { Text("筛选日志") }
    val filterLeadingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Search, contentDescription = null) }
    /**
     * Clearing writes to the shared FilterState.filterText, not to a state passed in.
     */
    val filterTrailingIcon: @Composable () -> Unit = {
        IconButton(onClick = { FilterState.filterText.value = "" }) { Icon(Icons.Outlined.Clear, contentDescription = "清除") }
    }
}

/**
 * The run speed (the settings' performance level, -2..2) shown on the log dialog's button, with the
 * menu that picks another level; onDismiss closes the menu.
 */
@Composable
fun SpeedMenu(speed: Int, expanded: Boolean, settings: LocalSettingsStore, onDismiss: () -> Unit) {
    // One label function formats both the shown speed and each menu entry; its result is cast to
    // String for every level.
    val label = PublishLambda(11)
    Text(label(speed) as String, style = MaterialTheme.typography.labelMedium)
    Icon(Icons.Outlined.ArrowDropDown, contentDescription = null)
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // Five entries, -2 through 2 inclusive; the label above changes only when the caller
        // passes a new speed.
        for (level in -2..2) {
            DropdownMenuItem(text = { Text(label(level) as String) }, onClick = {
                settings.setSpeed(level)
                onDismiss()
            })
        }
    }
}
