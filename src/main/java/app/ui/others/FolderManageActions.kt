package app.ui.others

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.LazyDragState
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.parse.ParseFolder
import com.parse.ParseObject
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*
 * What the folder management screen (FolderManage) asks of its view model and of the drag state.
 */

/** Opens the folder dialog for [folder] (name and icon). */
fun DialogViewModel2.editFolder(folder: Folder) {
    EditFolderDialog(dialogRepo, folder, scriptRepo, folderRepo).show(null, false)
}

/** Deletes [folder] after a confirmation; a folder that still holds scripts is refused. */
fun DialogViewModel2.delegate(folder: Folder) {
    viewModelScope.launch {
        val count = scriptRepo.countScriptsInFolder(folder.id)
        if (!count.success) {
            dialogRepo.showToast(count.message ?: "删除出错", true)
            return@launch
        }
        if ((count.data ?: 0) > 0) {
            dialogRepo.showToast("该分类中包含有脚本，请先移除脚本", true)
            return@launch
        }
        dialogRepo.showDialog("删除分类", "您确定要删除该分类吗？", "确定删除", isDanger = true) { confirmed ->
            if (confirmed) viewModelScope.launch {
                dialogRepo.showResult(folderRepo.deleteFolder(folder.id), "删除分类失败", "删除分类成功")
            }
        }
    }
}

/**
 * One step of a drag: the folder at [from] takes place [to]. The list changes at once; each
 * folder's position is stored as its sortIndex, which the folders are loaded by.
 */
fun DialogViewModel2.moveFolder(from: Int, to: Int) {
    folderRepo.folderState.update { list ->
        if (from == to || from !in list.indices || to !in list.indices) list
        else list.toMutableList().apply { add(to, removeAt(from)) }
    }
    val pointers = folderRepo.folders.value.mapIndexed { i, folder ->
        ParseObject.createWithoutData(ParseFolder::class.java, folder.id).apply { put("sortIndex", i) }
    }
    if (pointers.isNotEmpty()) {
        ParseObject.pinAllInBackground("PIN_FOLDER", pointers)
        ParseObject.saveAllInBackground(pointers)
    }
}

/** The list index of the row being dragged, null while nothing is. */
val LazyDragState.currentIndexOfDraggedItem: Int? get() = getTargetIndex()

/** How far the dragged row is drawn from its slot, null while nothing is dragged. */
val LazyDragState.elementDisplacement: Float? get() = calculateTargetOffset()

/** A drag step; every row, the first and last too, can be a destination. */
fun LazyDragState.onDrag(offset: Offset) = onDrag(offset, true)

/** Scrolls the list on while the dragged row reaches past its edge. */
suspend fun LazyDragState.checkForOverScroll() {
    val overscroll = calculateOverscroll()
    if (overscroll != 0f) lazyListState.scrollBy(overscroll)
}

/**
 * A drag started on a row's handle: the offset is the handle's own, so the row is found by its
 * item [drag] (LazyDragListDialog gives each row its item as content type).
 */
fun LazyDragState.onDragStart(offset: Offset, drag: Any?) {
    lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.contentType == drag }?.also {
        targetIndex.value = it.index
        draggedItem.value = it
    }
}

/** The drag ended or was cancelled. */
fun LazyDragState.onDragInterrupted() = reset()
