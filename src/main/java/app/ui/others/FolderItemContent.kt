/*
 * Draws one row of a lazy folder list: the folder at the given index, then a divider unless the
 * row is the last. The folder comes from items, but the last-row test uses the size of folders.
 * For example, with 3 folders, rows 0 and 1 get a divider and row 2 does not.
 */
package app.ui.others

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.Folder
import widgets.DrawHorizontalDivider
import app.ui.widgets.LazyDragState

class FolderItemContent(
    val items: List<Folder>,
    val dragState: LazyDragState,
    val onFolderClick: (Folder) -> Unit,
    val onFolderLongClick: (Folder) -> Unit,
    val folders: List<*>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this lookup throws.
        val folder = items[index]
        folderItem(index, dragState, folder, onFolderClick, onFolderLongClick)
        // Divider between entries, none after the last one
        if (index < folders.size - 1) {
            DrawHorizontalDivider(Modifier.padding(horizontal = 8.dp), 6)
        }
    }
}
