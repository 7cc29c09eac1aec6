/*
 * Loads up to the first three image entries and replaces the contents of a Compose state list with
 * the bitmaps.
 */
package app.editor.edit

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.util.ImageSource
import app.util.ScriptImageCache

/**
 * 加载前三张图片，替换列表中的内容。
 */
class LoadBitmapsJob(
    val componentImage: java.util.ArrayList<String>,
    val variableBitmapList: SnapshotStateList<ImageBitmap?>
) {
    suspend fun run() {
        // coerceAtMost keeps subList in range, so two entries give subList(0, 2). A failed load
        // stays as a null entry, so positions line up.
        val bitmapList = componentImage
            .subList(0, componentImage.size.coerceAtMost(3))
            .map { ScriptImageCache.loadBitmap(it, ImageSource.none)?.asImageBitmap() }
        // The list is only cleared after every load has finished.
        variableBitmapList.clear()
        variableBitmapList.addAll(bitmapList)
    }
}
