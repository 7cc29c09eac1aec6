/*
 * Shows the variant configurations in a reorderable list, where each row has a type badge, the
 * key, the value, an edit button and a menu of further actions. The displayed order comes from
 * sortedVariants, wrapped in derivedStateOf. Because it reads the snapshot list, any change to
 * variants recomputes it. Dragging a row rewrites positions in the variants list itself, and the
 * derived order then follows. Adding, updating and the per-row menu are all delegated to the
 * callback, so with a null callback the edit button and the menu do nothing.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.editor.EditCallback
import app.editor.EditorLambda
import app.editor.FlowNode
import app.editor.getInVars
import app.expression.eval.VariantConfig
import app.ui.ModifierHelper
import app.zalnebex.util.RememberHelper
import app.ui.widgets.BaseDialog
import app.ui.widgets.PointerHandler
import app.publish2.ActionHandler
import app.publish2.DialogController

import java.util.LinkedHashSet

/**
 * The dialog edits the variants list in place, so whoever passed that list sees reorders directly;
 * flowNode only influences the display order.
 */
class VariantsDialog internal constructor(
    dialogRepo: DialogController,
    val flowNode: FlowNode?,
    val variants: SnapshotStateList<VariantConfig>,
    val editorAction: EditorLambda?,
    internal val callback: EditCallback?,
) : BaseDialog(dialogRepo) {
    val dialogTitle = "VariantsDialog"

    /**
     * The fixed dialogTitle string serves as this dialog's key.
     */
    override fun getKey2(): String? {
        return this.dialogTitle
    }

    /**
     * The content is not scrolled as a whole; the list below has its own LazyColumn state.
     */
    override fun isScrollable(): Boolean {
        return false
    }

    @Composable
    override fun ColumnScope.ContentView() {
        val showAdvance = remember { mutableStateOf<VariantConfig?>(null) }
        val inEdit = remember { mutableStateOf(false) }
        val search = remember { mutableStateOf("") }
        // Calls to sortedVariants read the snapshot list, so structural changes to variants
        // invalidate this value and cause recomposition.
        val sorted = remember {
            derivedStateOf {
                this@VariantsDialog.sortedVariants()
            }
        }
        val coroutineScope = rememberCoroutineScope()
        // Moves a dragged variant from one position of the sorted list to another
        val dragDropListState = RememberHelper.rememberDragDropListState { from: Int, to: Int ->
            val fromItem = sorted.value[from]
            // from and to are positions in the sorted view, so both items are looked up there and
            // then located by identity in variants. This keeps the move correct even when the two
            // orders differ. Example with variants [A,B,C,D]: dragging from 0 to 2 removes A,
            // giving [B,C,D], then inserts at indexOf(C)+1 = 2, giving [B,C,A,D]. Dragging from 2
            // to 0 removes C, giving [A,B,D], then inserts at indexOf(A)+0 = 0, giving [C,A,B,D].
            val toItem = sorted.value[to]
            this@VariantsDialog.variants.remove(fromItem)
            this@VariantsDialog.variants.add(
                this@VariantsDialog.variants.indexOf(toItem) + if (from < to) 1 else 0,
                fromItem,
            )
        }
        // Pointer input on the list goes through a handler built from the coroutine scope and the
        // drag state.
        val scrollHandler = PointerHandler(coroutineScope, dragDropListState)
        val listState = dragDropListState.listState
        // With weight(1f, fill = false), the list may shrink to its content, leaving room below
        // for the empty hint and the add button.
        LazyColumn(
            modifier = Modifier.weight(1f, fill = false).pointerInput(Unit, scrollHandler),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rows are keyed by each variant's key, and none of them is treated as a sticky
            // header.
            DragAndDropMutableItems(
                list = sorted.value,
                dragDropListState = dragDropListState,
                key = { it.key },
                stickyHeader = { false },
            ) { v: VariantConfig, modifierH: Modifier ->
                this@VariantsDialog.variantItem(v, modifierH)
            }
        }
        // The hint appears only when the derived list has no entries.
        if (sorted.value.isEmpty()) Text("没有变量", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
        // A new variant is created in a fresh VariantEditDialog that gets the shared list. If the
        // result is not a VariantConfig, the lambda returns early and the callback is not invoked.
        androidx.compose.material3.TextButton(onClick = {
            VariantEditDialog(dialogRepo, null, variants, null).show({ added -> callback?.invoke(null, added as? VariantConfig ?: return@show, null) }, false)
        }) { Text("新增变量") }
    }

    /**
     * Builds one row. The key text and the value box each take weight 1, so they split the width
     * that remains after the badge and the two icon buttons.
     */
    @Composable
    fun variantItem(
        v: VariantConfig,
        modifier: Modifier,
    ) {
        val menuVisible = remember { mutableStateOf(false) }
        Row(
            modifier
                .fillMaxWidth()
                .border(
                    Dp.Hairline,
                    MaterialTheme.colorScheme.outlineVariant,
                ).padding(start = 8.dp, top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The badge shows the variant type's name on a rounded surfaceVariant background.
            Box(
                ModifierHelper.roundedBackground(
                    4.dp,
                    Modifier,
                    MaterialTheme.colorScheme.surfaceVariant,
                ).padding(4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = v.type.typeName,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // Long keys wrap to at most two lines and then end in an ellipsis.
            Text(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(start = 8.dp),
                text = v.key,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Box(
                ModifierHelper.roundedBorder(
                    4.dp,
                    Modifier.weight(weight = 1f),
                    1.dp,
                    MaterialTheme.colorScheme.surfaceVariant,
                ).padding(4.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The value is limited to a single line.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = v.value,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // Editing is handed to the callback, and the lambda passed with it returns the check
            // value unchanged.
            Box(
                Modifier
                    .background(Color.Transparent, CircleShape)
                    .clip(CircleShape)
                    .clickable(
                        onClick = {
                            this@VariantsDialog.callback?.onUpdateVariant(v) { variant, check ->
                                check
                            }
                        },
                    ).padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    modifier = Modifier,
                    imageVector = Icons.Outlined.Edit,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.outline,
                )
            }
            // Each tap flips menuVisible, so a second tap closes the menu again.
            Box(
                Modifier
                    .background(Color.Transparent, CircleShape)
                    .clip(CircleShape)
                    .clickable(
                        onClick = { menuVisible.value = !menuVisible.value },
                    ).padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    modifier = Modifier,
                    imageVector = Icons.Outlined.MoreHoriz,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.outline,
                )

                // The menu items come from the callback, which receives a lambda that closes the
                // menu. With no callback, the menu opens empty.
                DropdownMenu(
                    expanded = menuVisible.value,
                    onDismissRequest = { menuVisible.value = false },
                ) {
                    this@VariantsDialog.callback
                        ?.variantMoreMenu(v) {
                            menuVisible.value = false
                        }
                }
            }
        }
    }

    /**
     * No title is supplied for this dialog.
     */
    override fun getTitle(): String? {
        return null
    }

    /**
     * No confirm text is supplied either.
     */
    override fun getConfirmText(): String? {
        return null
    }

    /**
     * Always returns a new list, so sorting never touches variants itself. Without a flow node,
     * the copy keeps insertion order. Otherwise the variants used by the node's config are
     * gathered and the copy is sorted by VariantUseOrder. sortWith is stable, so variants that
     * compare equal keep their list order.
     */
    fun sortedVariants(): List<VariantConfig> {
    val variants1 = this.variants
        val root = this.flowNode
        return if (root == null) {
            variants1.toMutableList()
        } else {
            // A LinkedHashSet drops duplicates and keeps the order in which getInVars first adds
            // each variant.
            val sysVars = LinkedHashSet<VariantConfig>()
            root.config.getInVars(sysVars, this.variants)
            val result = variants1.toMutableList()
            result.sortWith(VariantUseOrder(sysVars))
            result
        }
    }
}
