package app.ui.compose

import android.widget.Toast
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.ui.others.PermissionWindow
import app.ui.widgets.LambdaOwner
import app.ui.widgets.LazyDragState
import app.ui.widgets.PermissionsStatus
import app.util.AndroidUtils
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.PermissionStatus
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ServiceUIStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Preview of a phone-sized screen. */
@Preview(showBackground = true, device = "spec:width=411dp,height=891dp")
annotation class PreviewMobile

/** A short notice over the current activity; does nothing while no activity is shown. */
fun String.snackBar() {
    val activity = AndroidUtils.activityRef?.get() ?: return
    Toast.makeText(activity, this, Toast.LENGTH_SHORT).show()
}

/** The Script tab's status bar: missing permissions, or the switch of the floating controller. */
@Composable
fun ScriptStatusBar(viewModel: ScriptManageViewModel) {
    val (permission, serviceUi) = viewModel.clickerStatusState.collectAsState().value
    StatusBar(permission, serviceUi, viewModel.statusRepo, viewModel.dialogRepo)
}

/** Shared by the Home and Script tabs: opens the permission window or shows/hides the controller. */
@Composable
internal fun StatusBar(
    permission: PermissionStatus,
    serviceUi: ServiceUIStatus,
    statusRepo: AppStateHolder,
    dialogRepo: DialogController,
) {
    PermissionsStatus(
        LambdaOwner(permission.isAccessibilityEnabled, permission.isOverlayEnabled, serviceUi.isControllerOpen),
        openPermission = { PermissionWindow(dialogRepo, statusRepo).show(null, false) },
        openServiceUI = { statusRepo.setServiceUiVisible(true) },
        closeServiceUI = { statusRepo.setServiceUiVisible(false) },
    )
}

/** Index of the row being composed inside [LazyDragLazyColumnBox]. */
internal val LocalDragItemIndex = compositionLocalOf { 0 }

/**
 * A lazy column whose rows are reordered by long-press and drag. The dragged row is drawn lifted
 * over the others; the list scrolls when the row is dragged past its edge. [onDragEnd] runs once
 * when the finger is lifted or the drag is cancelled.
 */
@Composable
internal fun <T> LazyDragLazyColumnBox(
    items: List<T>,
    dragDropState: LazyDragState,
    scope: CoroutineScope,
    onDragEnd: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(dragDropState) {
                detectDragGesturesAfterLongPress(
                    onDragStart = { dragDropState.onDragStart(it) },
                    onDrag = { change, offset ->
                        change.consume()
                        dragDropState.onDrag(offset, true)
                        val overscroll = dragDropState.calculateOverscroll()
                        if (overscroll != 0f) scope.launch { dragDropState.lazyListState.scrollBy(overscroll) }
                    },
                    onDragEnd = {
                        dragDropState.reset()
                        onDragEnd()
                    },
                    onDragCancel = {
                        dragDropState.reset()
                        onDragEnd()
                    },
                )
            },
        state = dragDropState.lazyListState,
    ) {
        itemsIndexed(items) { index, item ->
            val dragging = index == dragDropState.getTargetIndex()
            Box(
                Modifier
                    .zIndex(if (dragging) 1f else 0f)
                    .graphicsLayer { translationY = if (dragging) dragDropState.calculateTargetOffset() ?: 0f else 0f }
            ) {
                CompositionLocalProvider(LocalDragItemIndex provides index) { content(item) }
            }
        }
    }
}

/** The Script tab's pieces: choosing a script, the publish entry, the folder menu and one script row. */
object ComponentUtil {

    /** Uses [script], or for an expired bought script offers to renew it (ScriptActionHandler action 0). */
    fun clickScript(script: Script, vm: ScriptManageViewModel, controller: NavHostController?) =
        ScriptActionHandler(vm, controller, 0).invoke(script)

    /** Opens publishing for a script that was not bought (ScriptActionHandler action 1). */
    fun showPublishDialog(vm: ScriptManageViewModel, controller: NavHostController?, script: Script) =
        ScriptActionHandler(vm, controller, 1).invoke(script)

    /** The folder menu: every folder, each with an edit button, and the "all folders" entry. */
    @Composable
    fun FolderMenu(
        folders: List<Folder>,
        show: Boolean,
        onDismissRequest: () -> Unit,
        allFolder: () -> Unit,
        action: (Folder) -> Unit,
        edit: (Folder) -> Unit,
    ) {
        DropdownMenu(expanded = show, onDismissRequest = onDismissRequest) {
            DropdownMenuItem(text = { Text("全部脚本") }, onClick = allFolder)
            folders.forEach { folder ->
                DropdownMenuItem(
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("${folder.icon} ${folder.name}", Modifier.weight(1f).padding(end = 8.dp), maxLines = 1)
                            IconButton(onClick = { edit(folder) }) { Icon(Icons.Outlined.Edit, contentDescription = "编辑") }
                        }
                    },
                    onClick = { action(folder) },
                )
            }
        }
    }

    /** One row of the script list; a disabled row is dimmed and cannot be used. */
    @Composable
    fun ScriptItem(
        script: Script,
        expired: Boolean,
        selected: Boolean,
        enabled: Boolean,
        clickUse: (Script) -> Unit,
        share: (Script) -> Unit,
        publish: (Script) -> Unit,
        copy: (Script) -> Unit,
        delete: (String) -> Unit,
        update: (Script) -> Unit,
    ) {
        app.ui.compose.ScriptItem(
            modifier = if (enabled) Modifier else Modifier.alpha(0.5f),
            scriptState = script,
            index = LocalDragItemIndex.current,
            selected = selected,
            onClick = { if (enabled) clickUse(it) },
            share = share,
            publish = publish,
            copy = copy,
            delete = { delete(it.id) },
            revise = update,
            isOverTime = { expired },
            isLocal = false,
        )
    }
}
