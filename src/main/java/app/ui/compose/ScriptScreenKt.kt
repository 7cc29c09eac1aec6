/*
 * Builds the script management screen in Jetpack Compose. Script collects state from a
 * Hilt-provided ScriptManageViewModel and passes it to ScriptWrapper, together with a callback for
 * every user action. ScriptWrapper only decides what to show and lays out a status bar, an
 * optional card for the selected script, a folder header row and a pull-to-refresh script list
 * that can be reordered by dragging. UseScriptCard draws the selected script with its action
 * buttons and menu. ScriptPreview feeds ScriptWrapper fixed sample data and empty callbacks, so
 * the layout renders without a view model.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.Museum
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.expression.eval.VariantConfig
import app.overlay2.MarkerType
import app.ui.drag.rememberDragDropState
import app.ui.localEntryHost
import app.ui.ModifierHelper
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PermissionStatus
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.launch

/**
 * Connects the view model to the stateless ScriptWrapper. Every action goes back to the view
 * model, either as a method reference or through a ComponentUtil helper that also gets the entry
 * host.
 */
@Composable
fun Script(
    viewModel: ScriptManageViewModel = hiltViewModel()
) {

    // Each collectAsState subscribes to a view-model flow and recomposes this function when the
    // flow emits, so the wrapper below always receives current lists and selection.
    val scripts by viewModel.scripts.collectAsState()

    val folders by viewModel.folders.collectAsState()

    // The value from scriptList is used as the selected folder, not as a list, and its name
    // becomes the header label in ScriptWrapper.
    val folder by viewModel.scriptList.collectAsState()

    val script by viewModel.scriptState.collectAsState()

    // The permission flow is collected here so the selected-script card appears or disappears as
    // soon as overlay or accessibility permission changes.
    val permissionStatus by viewModel.clickerStatusRepo.permissionFlow.collectAsState()

    // This is a plain call, not a collected flow, so the value is read only when Script composes
    // or recomposes.
    val updateRequired = viewModel.versionRepo.isUpdateNeeded()

    // The entry host is read from a composition local and passed to the ComponentUtil helpers for
    // running and publishing a script.
    val controller = localEntryHost.current

    // Only clickUse and publish are lambdas, because their ComponentUtil helpers also need the
    // view model and the controller. Every other action is a direct view-model method reference.
    ScriptWrapper(
        permissionStatus = permissionStatus,
        scriptList = scripts,
        folderList = folders,
        script = script,
        folder = folder,
        statusBar = {
            ScriptStatusBar(viewModel = viewModel)
        },
        clickUse = {
            ComponentUtil.clickScript(
                script = it, vm = viewModel, controller
            )
        },
        choseFolder =
            viewModel::choseFolder,
        deleteScript = viewModel::deleteScript,
        showShare = viewModel::showShare,

        publish = {
            ComponentUtil.showPublishDialog(viewModel, controller, it)
        },
        copy = viewModel::scriptCopy,
        showEditFolderDialog = viewModel::editFolder,
        showCreateScriptDialog = viewModel::showCreateScriptDialog,
        edit = viewModel::edit,
        moveScript = viewModel::moveScript,
        moveScriptEnd = viewModel::moveScriptEnd,
        isOverTime = viewModel::isOverTime,
        overTime = viewModel::overTime,
        refresh = viewModel::refresh,
        showLog = viewModel::showLog,
        updateRequired = updateRequired
    )

}

/**
 * Renders ScriptWrapper with a hand-built script and folder. The lists are empty, so the preview
 * shows the header and an empty list, plus the card if the default PermissionStatus enables both
 * permissions.
 */
@PreviewMobile
@Composable
fun ScriptPreview() {

    // Default permission flags decide whether the preview shows the selected-script card, because
    // ScriptWrapper requires overlay and accessibility to be enabled.
    val permissionStatus = PermissionStatus()

    // A temporary Folder is created only to take its id, so the sample script belongs to folder
    // "2001", the same id as the folder built below.
    val folderId = Folder(id = "2001", name = "游戏", icon = "🎮", isDefault = false).id

    // The sample component declares three variants and exports them. Its marker keys reference the
    // "start" and "end" keys, which shows how markers point back to variant keys by name.
    val script =
        Script(
            "1001", folderId, 0, emptyList(),
            Component(
                "10000", "组件", "随便整点描述信息", "",
                listOf(
                    VariantConfig(key = "start", type = ParamType.Vector2, value = "(200, 200)"),
                    VariantConfig(key = "end", type = ParamType.Vector2, value = "(200, 500)"),
                    VariantConfig(key = "duration", type = ParamType.Int, value = "800")
                ),
                listOf(
                    Export("start", SelectType.None),
                    Export("end", SelectType.None),
                    Export("duration", SelectType.None)
                ), listOf("duration"), listOf(
                    MarkerKeys(type = MarkerType.Position, key1 = "start"),
                    MarkerKeys(type = MarkerType.Slide, key1 = "start", key2 = "end")
                ), emptyList(), false, false
            ),
            emptyList(), null, null, false, false, false
        )

    // This folder has the same id as the sample script's folder, so the header label and the
    // script agree.
    val folder = Folder(
        id = "2001",
        name = "游戏",
        icon = "🎮", isDefault = false
    )


    // Every callback is empty. isOverTime returns false, so the sample script is never drawn as
    // expired, and overTime returns an empty string.
    ScriptWrapper(
        permissionStatus = permissionStatus,
        scriptList = listOf(),
        folderList = listOf(),
        script = script,
        folder = folder,
        statusBar = {
        },
        clickUse = { },
        choseFolder = { },
        deleteScript = { },
        showShare = { },
        publish = { },
        copy = { },
        showEditFolderDialog = { },
        showCreateScriptDialog = { },
        edit = { },
        moveScript = { x, y -> },
        moveScriptEnd = { },
        isOverTime = { false },
        overTime = { "" },
        refresh = { },
        showLog = { },
        updateRequired = false
    )
}

/**
 * Lays the screen out top to bottom: status bar, optional selected-script card, header row, then a
 * list that takes all remaining height. It holds only local UI state (folder menu expansion, the
 * refreshing flag, drag state). Every data change happens through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScriptWrapper(
    permissionStatus: PermissionStatus,
    scriptList: List<Script>,
    folderList: List<Folder>,
    script: Script?,
    folder: Folder?,
    statusBar: @Composable (() -> Unit),
    clickUse: (Script) -> Unit,
    choseFolder: (String) -> Unit,
    deleteScript: (String) -> Unit,
    showShare: (Script) -> Unit,
    publish: (Script) -> Unit,
    copy: (Script) -> Unit,
    showEditFolderDialog: (folder: Folder) -> Unit,
    showCreateScriptDialog: (script: Script?) -> Unit,
    edit: (Script) -> Unit,
    moveScript: (Int, Int) -> Unit,
    moveScriptEnd: () -> Unit,
    isOverTime: (Script) -> Boolean?,
    overTime: (time: Long) -> String,
    refresh: suspend () -> Unit,
    showLog: () -> Unit,
    updateRequired: Boolean
) {

    val controller = localEntryHost.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The status bar slot is drawn first and unconditionally, so the caller decides its
        // content; the preview passes an empty slot.
        statusBar()

        // The card needs all four conditions: a selected script, overlay permission, accessibility
        // permission and no pending update. If any one fails, the card is left out and the list
        // moves up.
        if (script != null &&
            permissionStatus.isOverlayEnabled &&
            permissionStatus.isAccessibilityEnabled && !updateRequired
        ) {
            // isOverTime returns a nullable Boolean, and comparing with true maps both null and
            // false to not expired.
            val expired = isOverTime(script) == true

            // The card's delete lambda ignores its argument and deletes by the captured script's
            // id. revise accepts showCreateScriptDialog because a function taking Script? can
            // stand in for one taking Script.
            UseScriptCard(
                script = script,
                expired = expired,
                share = showShare,
                publish = publish,
                copy = copy,
                delete = {
                    deleteScript(script.id)
                },
                revise = showCreateScriptDialog,
                edit = edit,
                overTime = overTime,
            )
        }


        // The header row has rounded top corners only, so it reads as the top edge of the list
        // below. SpaceBetween pushes the add button, folder label and log button to the left,
        // centre and right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .background(
                    MaterialTheme.colorScheme.secondaryContainer,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                ), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            // Passing null to showCreateScriptDialog asks for a new script. The card and list rows
            // pass an existing script to the same callback to edit it.
            IconButton(
                onClick = {
                    showCreateScriptDialog(null)
                },
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Icon(
                    imageVector = Icons.Outlined.Add, contentDescription = "增加"
                )
            }

            // The expansion flag lives in remember, so it survives recomposition but resets if the
            // header leaves composition.
            val folderMenuExpanded = remember { mutableStateOf(false) }

            // Clicking the label toggles the folder menu. Each menu action below also toggles the
            // flag, and because the menu is open when an entry is clicked, the toggle closes it.
            TextButton(onClick = {
                folderMenuExpanded.value = folderMenuExpanded.value.not()
            }) {
                // A null folder gives an empty label rather than the text "null".
                Text(folder?.name.orEmpty())
                // The menu sits inside the button's content so that it opens anchored to the
                // folder label. allFolder passes an empty string instead of a folder id, and
                // choseFolder decides what that selects.
                ComponentUtil.FolderMenu(folders = folderList,
                    show = folderMenuExpanded.value,
                    onDismissRequest = {
                        folderMenuExpanded.value = false
                    },
                    allFolder = {
                        choseFolder("")
                        folderMenuExpanded.value = folderMenuExpanded.value.not()
                    },
                    action = {
                        choseFolder(it.id)
                        folderMenuExpanded.value = folderMenuExpanded.value.not()
                    },
                    edit = {
                        showEditFolderDialog(it)
                        folderMenuExpanded.value = folderMenuExpanded.value.not()
                    }
                )
            }

            // The run log opens as a dialog through the showLog callback.
            IconButton(
                onClick = {
                    showLog()
                },
                colors = IconButtonDefaults.iconButtonColors(
                    contentColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Icon(
                    imageVector = Icons.Outlined.Info, contentDescription = "日志"
                )
            }
        }

        // This scope is tied to the composition and is shared by the refresh coroutine and the
        // drag list's scrolling, so both are cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()

        // The drag state reports moves through moveScript with two Int positions while a drag is
        // in progress. onDragEnd below calls moveScriptEnd once the drag finishes.
        val dragDropState = rememberDragDropState(onMove = moveScript)

        // This local flag, not the view model, drives the refresh indicator, so only a pull
        // started on this screen shows it.
        var refreshing by remember { mutableStateOf(false) }

        val pullToRefreshState = rememberPullToRefreshState()

        // weight(1f) gives the list all height left in the column after the status bar, the card
        // and the header.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = {
                scope.launch {
                    // The flag is set inside the coroutine before refresh suspends, so the
                    // indicator stays visible for as long as the refresh call runs, then it is
                    // cleared.
                    refreshing = true
                    refresh()
                    refreshing = false
                }
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            state = pullToRefreshState,
            contentAlignment = Alignment.TopCenter
        ) {
            // Each item is checked for expiry when its row is composed, so a script that expires
            // while the screen is open only looks expired after it recomposes.
            LazyDragLazyColumnBox(
                items = scriptList,
                dragDropState = dragDropState,
                scope = scope,
                onDragEnd = moveScriptEnd
            ) { item ->
                val expired = isOverTime(item) == true
                // A row is marked selected when its id matches the current script; with no current
                // script, no row is selected. Every row is disabled while an update is required.
                ComponentUtil.ScriptItem(
                    script = item,
                    expired = expired,
                    selected = item.id == script?.id,
                    enabled = !updateRequired,
                    clickUse = {
                        if (expired) {
                            "使用失败,脚本失效".snackBar()
                            // The labelled return leaves only the click lambda after the snackbar,
                            // so an expired script never reaches clickUse.
                            return@ScriptItem
                        }
                        clickUse(item)
                    },
                    share = showShare,
                    publish = publish,
                    copy = copy,
                    delete = deleteScript,
                    update = showCreateScriptDialog
                )
            }
        }
    }
}


/**
 * Shows the current script with its name, description and optional expiry text, three action
 * buttons and an edit button. Every action calls back with the same script, and the card's only
 * state of its own is whether the overflow menu is open.
 */
@Composable
fun UseScriptCard(
    script: Script,
    expired: Boolean,
    share: (Script) -> Unit,
    publish: (Script) -> Unit,
    copy: (Script) -> Unit,
    delete: (Script) -> Unit,
    revise: (Script) -> Unit,
    edit: (Script) -> Unit,
    overTime: (time: Long) -> String,
) {

    val controller = localEntryHost.current

    // Remembered per card, so recomposition keeps the overflow menu open or closed as it was.
    val menuExpanded = remember {
        mutableStateOf(false)
    }

    // TopEnd alignment places the edit IconButton, drawn after the Column, over the card's
    // top-right corner.
    Box(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        Alignment.TopEnd
    ) {
        // The card background comes from ModifierHelper with the surfaceVariant colour. The inner
        // padding keeps the content away from the rounded edge.
        Column(
            modifier = ModifierHelper.backgroundRounded(
                16,
                Modifier
                    .fillMaxWidth(),
                MaterialTheme.colorScheme.surfaceVariant
            )
                .padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name turns to the error colour when expired, the only sign in the card
                    // that the script can no longer be used.
                    Text(
                        text = script.name, style = MaterialTheme.typography.titleSmall,
                        color = if (expired) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    )
                    // The Museum icon appears only for scripts with a publishInfoId and takes the
                    // error tint when expired, matching the name.
                    if (script.publishInfoId != null) {
                        Icon(
                            imageVector = Icons.Outlined.Museum,
                            modifier = Modifier.size(20.dp),
                            tint = if (expired) {
                                MaterialTheme.colorScheme.error
                            } else {
                                MaterialTheme.colorScheme.primary
                            },
                            contentDescription = null
                        )
                    }
                }
                // Both checks are required: a published script needs an expiry time before
                // overTime has a value to format.
                if (script.publishInfoId != null && script.expireAt != null) {
                    // A script without expireAt (a free one) has no expiry line.
                    val time = script.expireAt.time
                    // overTime turns the raw Long from expireAt into display text, so the card
                    // does not format dates itself.
                    Text(
                        text = overTime(time), style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.secondary
                    )
                }
            }
            Text(
                text = script.description, style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // Absolute.SpaceBetween spreads the three buttons to the edges in the same order
            // whatever the layout direction.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Each button's Spacer has 4dp of horizontal padding on each side, making an 8dp
                // gap between icon and label.
                OutlinedButton(onClick = {
                    share(script)
                }) {
                    Icon(
                        imageVector = Icons.Outlined.Share,
                        modifier = Modifier.size(18.dp),
                        contentDescription = "share"
                    )
                    Spacer(Modifier.padding(horizontal = 4.dp))
                    Text(text = "分享脚本", style = MaterialTheme.typography.bodyLarge)
                }
                OutlinedButton(onClick = {
                    publish(script)
                }) {
                    Icon(
                        imageVector = Icons.Outlined.Museum,
                        modifier = Modifier.size(18.dp),
                        contentDescription = ""
                    )
                    Spacer(Modifier.padding(horizontal = 4.dp))
                    Text(text = "发布管理", style = MaterialTheme.typography.bodyLarge)
                }

                // The overflow button and its DropdownMenu share one Column so the menu opens
                // anchored under that button.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    OutlinedButton(onClick = {
                        menuExpanded.value = menuExpanded.value.not()
                    }) {
                        Icon(
                            imageVector = Icons.Outlined.KeyboardArrowDown,
                            modifier = Modifier.size(18.dp),
                            contentDescription = "share"
                        )
                        Spacer(Modifier.padding(horizontal = 4.dp))
                        Text(text = "其他操作", style = MaterialTheme.typography.bodyLarge)
                    }
                    // Dismissing, for example by tapping outside, toggles the flag. Since the menu
                    // is open when dismissed, the toggle closes it.
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = {
                            menuExpanded.value = menuExpanded.value.not()
                        },
                    ) {
                        // Each menu item runs its callback first and then toggles the flag to
                        // close the menu.
                        DropdownMenuItem(text = {
                            Text(text = "复制脚本(自动去除加密)", style = MaterialTheme.typography.bodyLarge)
                        }, onClick = {
                            copy(script)
                            menuExpanded.value = menuExpanded.value.not()
                        })
                        DropdownMenuItem(text = {
                            Text(text = "删除脚本(自动删除分享的链接口令)", style = MaterialTheme.typography.bodyLarge)
                        }, onClick = {
                            delete(script)
                            menuExpanded.value = menuExpanded.value.not()
                        })
                        DropdownMenuItem(text = {
                            Text(text = "修改脚本常规信息", style = MaterialTheme.typography.bodyLarge)
                        }, onClick = {
                            revise(script)
                            menuExpanded.value = menuExpanded.value.not()
                        })
                    }
                }
            }
        }
        // The edit button belongs to the Box rather than the Column, so it floats over the card
        // instead of taking a row of its own.
        IconButton(onClick = {
            edit(script)
        }) {
            Icon(
                imageVector = Icons.Default.Edit,
                contentDescription = ""
            )
        }
    }
}
