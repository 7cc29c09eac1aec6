/*
 * Draws one row of a lazy list in one of three layouts chosen by mode, casting the untyped list
 * and itemsList to what that mode expects. Mode 0 shows an income record with its time formatted
 * and a divider below it. Mode 1 shows a selected screenshot thumbnail with a remove button. Any
 * other mode hands the row to the image item of an image picker dialog. The caller must pass
 * objects of the matching types for the mode, because every branch uses hard casts that throw on a
 * mismatch.
 */
package app.publish

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.editor.edit.SelectImageDialog
import app.util.PagedLoader
import app.ui.widgets.SpaceDivider
import com.evdanix.app.zalnebex.data.model.ProfitOrder
import java.text.SimpleDateFormat
import java.util.Locale

private class ListItemContent(
    private val list: Any,
    private val mode: Int,
    private val itemsList: List<*>
) {

    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // 0：收益记录；1：已选截图；其他：图片选择网格
        when (mode) {
            0 -> {
                val entry = itemsList[index] as ProfitOrder
                val format = SimpleDateFormat(
                    "yyyy/MM/dd HH:mm",
                    Locale.CHINESE
                )
                val time = format.format(entry.time)
                MyIncomeComposables.RowIncomeItem(
                    time,
                    entry.title,
                    entry.profit
                )
                // The divider goes under every row except the last, counted against the loader's
                // items. With 5 items, indices 0 to 3 get a divider and index 4 does not.
                if (index < (list as PagedLoader<*>).items.size - 1) {
                    SpaceDivider.drawHorizontalDivider()
                }
            }


            1 -> {
                val selectionItem = itemsList[index] as Pair<*, *>
                val bitmap = selectionItem.first as Bitmap?
                Box(contentAlignment = Alignment.TopEnd) {
                    // A null bitmap in the pair's first slot falls back to a broken-image icon of
                    // the same 80 dp size, so the row layout keeps its size.
                    if (bitmap == null) {
                        Icon(
                            Icons.Outlined.BrokenImage, null, Modifier.size(80.dp),
                            MaterialTheme.colorScheme.outlineVariant
                        )
                    } else {
                        Image(
                            bitmap.asImageBitmap(), null,
                            Modifier.size(80.dp).clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    val modifierCloseIcon = Modifier.size(24.dp)
                    @Suppress("UNCHECKED_CAST")
                    val onRemove = list as (Int) -> Unit
                    // Keying on the callback and the index keeps the click lambda stable across
                    // recompositions. It is rebuilt when the row's position changes, so the remove
                    // call always receives the current index.
                    val clickLambdaForClose = remember(onRemove, index) { { onRemove(index) } }
                    IconButton(
                        clickLambdaForClose, modifierCloseIcon,
                        content = closeIconContent
                    )
                }
            }

            else -> {
                val imageItem = itemsList[index] as String
                (list as SelectImageDialog).ImageItem(
                    imageItem,
                    list.selectedImages.contains(imageItem)
                )
            }


        }
    }
}
