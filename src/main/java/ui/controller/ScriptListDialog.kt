/*
 * Shows a dialog for picking a script in the current folder, with a dropdown that switches
 * folders. ContentView collects the stored folder id, the folder list, the sorted-scripts flow
 * (read as the selected script) and the script list. It renders each script through
 * scriptListItem, passing callbacks that act on the ClickerService found in LocalContext. Picking
 * a folder writes the new id to LocalSettingsStore, and the dialog recomposes from the state it
 * collects. Nothing is drawn until a folder id is set that matches a known folder.
 */
package ui.controller

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.outlined.Museum
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.ads2.AdHelper
import app.ui.widgets.BaseDialog
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.publish2.TimeRepository
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.launch

/**
 * Dialog registered with DialogController through BaseDialog; getKey2 gives dialogTag as its key,
 * and the back key can dismiss it.
 */
class ScriptListDialog(
    dialogRepo: DialogController
    , private val localSettingsRepo: LocalSettingsStore
    , private val folderRepo: FolderRepository
    , private val scriptRepo: ScriptRepository
    , private val timeRepo: TimeRepository
): BaseDialog(dialogRepo) {
    private val dialogTag = "ScriptListDialog"
    private val cancelable = true
    override fun getKey2(): String { return dialogTag }
    /**
     * The content brings its own LazyColumn inside a height-capped Column, so the dialog reports
     * itself as not scrollable.
     */
    override fun isScrollable(): Boolean { return false }
@Composable
override fun ColumnScope.ContentView() {
    val folderId = localSettingsRepo.folderIdState.collectAsState()
    // While no folder id is stored, the let block is skipped and the dialog body stays empty.
    folderId.value?.let {
        val folders = folderRepo.folders.collectAsState()
        // If the stored id matches no folder, the return leaves ContentView early and nothing is
        // rendered.
        val folder = folders.value.find { v -> v.id == it } ?: return

        val selectedScript = scriptRepo.sortedScriptsFlow.collectAsState()

        val scriptListState = scriptRepo.scriptListFlow.collectAsState()
        // Opens the folder dropdown; kept in remember so it survives recomposition but starts
        // closed on each new entry into composition.
        val showFolderList = remember { mutableStateOf(false) }
        // Capping the height at 350dp makes long script lists scroll inside the LazyColumn instead
        // of growing the dialog.
        Column(
            modifier = Modifier.heightIn(max = 350.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextButton(
                onClick = {
                    showFolderList.value = true
                }, contentPadding = PaddingValues(
                    start = 24.dp, top = 8.dp, end = 12.dp, bottom = 8.dp
                )
            ) {
                Text(folder.name)
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                // Declared inside the TextButton's content, so the menu is anchored to the
                // folder-name button.
                DropdownMenu(
                    expanded = showFolderList.value,
                    onDismissRequest = { showFolderList.value = false }
                ) {
                    folders.value.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(item.name) },
                            onClick = {
                                localSettingsRepo.setFolderId(item.id)
                                showFolderList.value = false
                            })
                    }
                }
            }
            if (scriptListState.value.isEmpty()) {
                Text("当前分类中没有脚本")
            } else {
                // The initial scroll index comes from the selected script's sortIndex, or 0 with
                // no selection. It is read only when the state is first remembered: a sortIndex of
                // 5 opens the list with item 5 at the top.
                val listState = rememberLazyListState(selectedScript.value?.sortIndex ?: 0)
                // The cast assumes the dialog is hosted by a ClickerService context; both row
                // callbacks use this service.
                val ctx = LocalContext.current as ClickerService
                LazyColumn(
                    state = listState,
                ) {
                    itemsIndexed(scriptListState.value) { index, _script ->
                        val isSelected = selectedScript.value?.id == _script.id
                        scriptListItem(
                            list = scriptListState.value,
                            script = _script,
                            index = index,
                            selected = isSelected,
                            onClick = {
                                ctx.changeCurrentScript(_script)
                            },
                            onLongClick = {
                                ctx.lifecycleScope.launch { (ctx.ui.progress as AdHelper).openScript(_script) }
                            })
                    }
                }
            }
        }
    }
}

    /**
     * Draws one row: a 1-based number, the name with an optional publish icon, an optional
     * one-line description, an arrow button that calls onLongClick, and a button that calls
     * onClick only when the row is not selected.
     */
    @Composable
    fun scriptListItem(
        list: List<Script>,
        script: Script,
        index: Int,
        selected: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {

        // The remembered derived state drives the arrow button's tint and the up or down arrow
        // icon.
        val showDetail = remember {
            derivedStateOf { list.contains(script) }
        }

        val modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(
                MaterialTheme.colorScheme.surfaceColorAtElevation(
                    if (index % 2 == 0) 3.dp else 1.dp
                )
            )
            .run {
                if (selected) {
                    border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.primary,
                        shape = RectangleShape
                    )
                } else {
                    this
                }
            }
            .padding(end = 8.dp)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier
                    .width(32.dp),
                text = (index + 1).toString(),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 2.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        modifier = Modifier.weight(1f, false),
                        text = script.name,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The icon appears only for scripts with a publishInfoId. It is tinted primary
                    // when expireAt exists and its time is at or after timeRepo.now(), and error
                    // otherwise, including when expireAt is null. With a time of 1000, a now of
                    // 900 gives primary and a now of 1100 gives error.
                    if (script.publishInfoId != null) {
                        Icon(
                            Icons.Outlined.Museum, contentDescription = null,
                            tint = if (script.expireAt?.let { it.time >= timeRepo.now() } == true) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.error
                        )
                    }
                }
                if (script.description.isNotEmpty()) {
                    Text(
                        script.description,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // Tapping the arrow calls onLongClick, which opens the script through AdHelper.
            IconButton(
                onClick = onLongClick,
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = if (showDetail.value
                    ) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.secondary
                )
            ) {
                Icon(
                    if (showDetail.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                    contentDescription = null
                )
            }

            // The selected row shows a filled button with an empty click handler. Other rows show
            // an outlined button whose click calls onClick, making that script the current one.
            if (selected) {
                Button(
                    onClick = {
                    }, contentPadding = PaddingValues(
                        horizontal = 12.dp
                    )
                ) {
                    Text(
                        text = ""
                    )
                }
            } else {
                OutlinedButton(
                    onClick = onClick, contentPadding = PaddingValues(
                        horizontal = 12.dp
                    )
                ) {
                    Text(
                        text = ""
                    )
                }
            }
        }

    }

    /**
     * cancelable is fixed at true, so the back key can always dismiss this dialog.
     */
    override fun isDismissOnBack(): Boolean {
        return cancelable
    }
    /**
     * No confirm label is supplied to BaseDialog.
     */
    override fun getConfirmText(): String? =
        null
}
