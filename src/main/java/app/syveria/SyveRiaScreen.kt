/*
 * Shows the run log in a dialog, parsing each stored line into an entry drawn as a header row over
 * a tinted content box. The store's snapshot list drives the LazyColumn, a scroll-to-end effect
 * and the optional filter. A header bar holds a speed menu fed by the settings store, a filter
 * toggle backed by FilterState, and a close button. Leaving composition clears the list.
 */
package app.syveria

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.publish2.DialogController
import app.publish2.LocalSettingsStore
import app.ui.widgets.BaseDialog
import app.util.LogData as LogEntry
import app.util.LogWriter
import cache.LogFileReader
import app.util.parse

/**
 * The settings store is handed to the speed menu in the header.
 */
class SyveRiaScreen(
    dialogRepo: DialogController,
    private val localSettingsRepo: LocalSettingsStore
) : BaseDialog(
    dialogRepo
) {
    /**
     * Doubles as the dialog key returned by getKey2, so every instance reports the same key.
     */
    private val tag = "SyveRia"

    /**
     * Without a shared log listener, a fresh LogFileReader is made; it becomes the listener, so
     * lines written afterwards are added to this list too.
     */
    private val logStore = LogWriter.logListener ?: LogFileReader()
    /**
     * The lines are snapshot state, so that derivedStateOf and snapshotFlow see additions.
     */
    private val logItems = logStore.target

    /**
     * A plain field, not Compose state: changing it triggers no recomposition and only takes
     * effect when the line count next changes.
     */
    internal var autoScroll = true

    private val isEmpty by derivedStateOf {
        logItems.isEmpty()
    }

    @Composable
    fun showLogItem(logData: LogEntry) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // With an empty node, both the node and its " << " separator are left out.
                if (logData.node.isNotEmpty()) {
                    Text(
                        logData.node + " << ",
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }

                // Weight 1 gives com whatever width the node and timestamp leave. A long com is
                // cut to one ellipsized line, and the timestamp stays whole at the right.
                Text(
                    logData.com,
                    modifier = Modifier
                        .weight(1f)
                        .padding(2.dp),
                    color = MaterialTheme.colorScheme.outline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )

                Text(
                    logData.dateText + " " + logData.timeText,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Carriage returns become line breaks. A CR LF pair therefore yields two breaks and
            // shows a blank line.
            Text(
                logData.content.replace('\r', '\n'),
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                color = when (logData.isSuccess) {
                    // A null isSuccess means no outcome and keeps the neutral colour; true and
                    // false pick primary and error.
                    null -> MaterialTheme.colorScheme.onSurfaceVariant
                    true -> MaterialTheme.colorScheme.primary
                    false -> MaterialTheme.colorScheme.error
                },
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }

    override
    fun getKey2(): String =
        tag

    override
    /**
     * No title or confirm text is given; ContentView draws its own heading and close button.
     */
    fun getTitle(): String? =
        null

    override
    fun getConfirmText(): String? =
        null

    override
    /**
     * The log scrolls inside its own LazyColumn instead.
     */
    fun isScrollable(): Boolean =
        false

    @Composable
    override
    fun ColumnScope.ContentView() {
        // The initial first-visible index is the current line count, so the list opens at its end.
        // This argument counts only on first composition; later growth is handled by the effect
        // below.
        val listState = rememberLazyListState(logItems.size, 0)

        // Keyed on Unit, the collector starts once and is cancelled when this content leaves
        // composition. snapshotFlow emits only when the size changes.
        LaunchedEffect(Unit) {
            // Follow new log entries while auto-scroll is on.
            snapshotFlow { logItems.size }.collect { size ->

                if (autoScroll) {

                    // Requests the index equal to the count, one past the last entry (with 5
                    // lines, index 5). The jump applies on the next layout pass, without
                    // animation.
                    listState.requestScrollToItem(size, 0)
                }
            }
        }

        DisposableEffect(Unit) {
            onDispose {
                // Empties the store's own list. When that list belongs to the shared listener,
                // earlier lines are also gone on the next opening.
                logItems.clear()
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Collected as state so the menu redraws when the speed setting changes.
            val speed by localSettingsRepo.speedState.collectAsState()

            // The button opens the menu and the callback passed to SpeedMenu closes it.
            var showSpeedMenu by remember { mutableStateOf(false) }

            // The surrounding Box centres its children, so this row is pinned left while the title
            // row sits in the middle.
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                OutlinedButton(
                    onClick = {
                        showSpeedMenu = true
                    },
                    contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                    content = {
                        SpeedMenu(speed, showSpeedMenu, localSettingsRepo) {
                            showSpeedMenu = false
                        }
                    },
                )

                // Reading filterActive during composition means that toggling re-tints this icon
                // and shows or hides the query field below.
                val filterTint = if (FilterState.filterActive.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
                IconButton(onClick = { FilterState.filterActive.value = !FilterState.filterActive.value },
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = filterTint,
                    ),
                    content = EmptyListItem.filterIcon,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // An empty 40 dp box before the title offsets the close button after it, keeping
                // the title near the centre.
                Box(
                    modifier = Modifier.size(40.dp),
                )
                Text(
                    "运行日志",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )

                IconButton(onClick = { dismiss() },
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.outline,
                    ),
                    content = EmptyListItem.actionIcon,
                )
            }
        }

        // The query lives in FilterState rather than in this screen. It survives hiding the field
        // and reopening the dialog.
        if (FilterState.filterActive.value) {
            OutlinedTextField(
                value = FilterState.filterText.value,
                onValueChange = { FilterState.filterText.value = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = EmptyListItem.filterPlaceholder,
                leadingIcon = EmptyListItem.filterLeadingIcon,
                trailingIcon = EmptyListItem.filterTrailingIcon,
                singleLine = true,
            )
        }

        // With weight fill off, the list shrinks to its content but never exceeds the remaining
        // height. Items keep position keys, since log lines need not be unique.
        LazyColumn(
            modifier = Modifier.heightIn(min = 200.dp).weight(1f, false),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            content = {

                items(
                    if (FilterState.filterActive.value) {
                        // Only the parsed content is searched, ignoring case; node, com and time
                        // are not matched. An empty query keeps every line. For example, "fail"
                        // keeps a line whose content is "Upload FAILED".
                        logItems.filter { LogEntry.parse(it).content.contains(FilterState.filterText.value, ignoreCase = true) }
                    } else {
                        logItems
                    },
                ) {
                    // Lines are stored unparsed and parsed again for display.
                    showLogItem(LogEntry.parse(it))
                }
            },
        )
    }
}
