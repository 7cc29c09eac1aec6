/*
 * Shows a screen for ordering and managing folders, with rows that can be reordered by dragging.
 * FolderManage collects the folder list from the view model's folderState and hands that list,
 * plus three view model method references, to FolderManageWrapper. The wrapper builds one
 * LazyDragState bound to moveFolder and shares it with the list and with every FolderItem row.
 * Each row reads that state to lift and shift itself while dragged, and forwards the drag events
 * from its handle back to it. Default folders get no delete, edit or drag controls.
 */
package app.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DragHandle
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.ui.widgets.LazyDragListDialog
import app.ui.widgets.LazyDragState
import app.ui.widgets.rememberLazyDragListState
import com.evdanix.app.zalnebex.data.model.Folder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**文件夹管理页面*/
@Composable
fun FolderManage(
    dialogViewModel2: DialogViewModel2 = hiltViewModel()
) {
    // collectAsState makes this composable recompose whenever folderState emits a new list; .value
    // reads the current snapshot.
    val folderList = dialogViewModel2.folderState.collectAsState().value

    // The wrapper receives only plain data and callbacks, so it has no dependency on the view
    // model.
    FolderManageWrapper(
        folderList = folderList,
        showEditFolderDialog = dialogViewModel2::editFolder,
        delegate = dialogViewModel2::delegate,
        moveFolder = dialogViewModel2::moveFolder
    )
}


/**
 * Creates one drag state and shares it with the list and every row, so a row's index test and
 * displacement refer to the same drag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FolderManageWrapper(
    folderList: List<Folder>,
    showEditFolderDialog: (Folder) -> Unit,
    delegate: (Folder) -> Unit,
    moveFolder: (Int, Int) -> Unit
) {
    /**被拖动的排序元素*/
    val dragDropListState = rememberLazyDragListState(moveFolder = moveFolder)

    // The Scaffold's content padding is forwarded as innerPadding.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text("文件夹") })
        }
    ) {
        // The item lambda's index is what FolderItem compares against currentIndexOfDraggedItem.
        LazyDragListDialog(
            dragDropListState = dragDropListState,
            list = folderList,
            innerPadding = it,
            modifier = Modifier.background(Color.Transparent)
        ) { index, folder ->
            FolderItem(index, dragDropListState, folder, showEditFolderDialog, delegate)
        }
    }
}

/**
 * Renders one folder row: a delete button or an empty spacer, the icon and name, then the edit
 * button and drag handle for non-default folders.
 */
@Composable
fun FolderItem(
    index: Int,
    dragDropListState: LazyDragState,
    folder: Folder,
    edit: (Folder) -> Unit,
    delegate: (Folder) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Held in remember so it survives recomposition, which lets the drag callback check whether an
    // overscroll check is still running.
    var overscrollJob by remember { mutableStateOf<Job?>(null) }

    val isDragging = dragDropListState.currentIndexOfDraggedItem == index

    // zIndex 1 draws the dragged row above its neighbours while it is translated over them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(if (isDragging) 1f else 0f)
            .then(
                if (isDragging) {
                    Modifier.graphicsLayer {
                        // Reading the displacement inside graphicsLayer applies it in the draw
                        // phase; a null displacement gives 0, so the row stays in place.
                        translationY = dragDropListState.elementDisplacement ?: 0f
                    }
                } else {
                    Modifier
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        //显示代理按钮
        val size = Modifier.size(48.dp)
        // The 48dp empty box takes the place of the delete button, so default folders' names line
        // up with the other rows.
        if (folder.isDefault) {
            Box(modifier = size)
        } else {
            IconButton(
                onClick = { delegate(folder) },
                content = {
                    Icon(
                        imageVector = Icons.Outlined.Delete,
                        contentDescription = null
                    )
                }
            )
        }

        // weight(1f) takes the remaining width, which pushes the edit button and drag handle to
        // the row's end.
        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The folder's icon is plain text, drawn in a larger style than the name.
            Text(
                text = folder.icon,
                style = MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Text(
                text = folder.name,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        //显示修改按钮、拖拽手柄
        if (!folder.isDefault) {
            IconButton(
                onClick = {
                    edit(folder)
                },
                content = {
                    Icon(
                        imageVector = Icons.Outlined.Edit,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            )

            // The Unit key keeps the gesture detector running across recompositions instead of
            // restarting it.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .pointerInput(Unit) {
                        // Dragging starts only after a long press on the handle. onDragStart
                        // passes the offset and this folder, onDrag passes each delta, and both
                        // end and cancel call onDragInterrupted.
                        detectDragGesturesAfterLongPress(
                            onDrag = { change, offset ->
                                change.consume()
                                dragDropListState.onDrag(
                                    offset = offset
                                )
                                if (overscrollJob?.isActive == true)
                                    return@detectDragGesturesAfterLongPress
                                overscrollJob = scope.launch {
                                    // A new check is launched only when the previous job is no
                                    // longer active, so quick successive drag events do not stack
                                    // overlapping overscroll checks.
                                    dragDropListState.checkForOverScroll()
                                }
                            },
                            onDragStart = { offset ->
                                dragDropListState.onDragStart(
                                    offset = offset,
                                    drag = folder
                                )
                            },
                            onDragEnd = { dragDropListState.onDragInterrupted() },
                            onDragCancel = {
                                dragDropListState.onDragInterrupted()
                            }
                        )
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Outlined.DragHandle,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.secondary
                )
            }
        }
    }
}
