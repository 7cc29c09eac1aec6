/*
 * Shows a script's arguments in a dialog as a drag-reorderable list, where each row shows an
 * argument's type, key and value, plus edit and menu actions. The arguments are copied into the
 * observable args list at construction. Drag moves, deletions and additions change that list, and
 * the constructor callbacks are told about them. Setting selectedArg narrows the rows to the
 * arguments named in that argument's see list, and derivedArgs recomputes the shown rows whenever
 * args or selectedArg change. Only a modifiable script gets the add button and the per-row menu.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg
import app.util.ParseQueries.getMtColorScheme

/**
 * onDelete and onUpdate are called only after args has already been changed, so a caller reading
 * args sees the new order or removal; onSelect leaves the list untouched.
 */
class EditScriptArgs(
    dialogRepo: DialogController,
    val script: Script,
    val scripts: List<Script>,
    val images: List<Any>,
    val component: Component,
    val favComponents: List<Component>,
    val systemComponents: List<Component>,
    val onSave: (String, List<ScriptArg>) -> Unit,
    val onSelect: (ScriptArg) -> Unit,
    val onDelete: (ScriptArg) -> Unit,
    val onUpdate: (ScriptArg, ScriptArg) -> Unit
) : BaseDialog(dialogRepo) {
    override fun getKey2(): String? = "EditScriptArgs"
    val nameState = mutableStateOf(script.name)
    /**
     * The elements are copied into a new snapshot list, so reordering or removing here never
     * changes script.args itself.
     */
    val args = mutableStateListOf<ScriptArg>().apply { addAll(script.args) }
    val selectedArg = mutableStateOf<ScriptArg?>(null)
    /**
     * With no selection this is args itself; with one, rows come in component.args order, keeping
     * only keys listed in the selected argument's see and matching each to the args entry with
     * that key. Keys with no entry in args are dropped. For example, with see = [b] and args [a,
     * b, c], only b is shown.
     */
    private val derivedArgs = derivedStateOf {
        if (selectedArg.value == null) return@derivedStateOf args
        component.args.mapNotNull { arg ->
            val selected = selectedArg.value ?: return@mapNotNull null
            if (arg.key !in selected.see) return@mapNotNull null
            args.find { a -> a.key == arg.key }
        }
    }

    val selectTypes = listOf(
        SelectType.None, SelectType.Image, SelectType.Color, SelectType.App,
        SelectType.Gesture, SelectType.Component,
        SelectType.Script,
        SelectType.Custom
    )

    override fun isScrollable(): Boolean = false

    override fun getTitle(): String? = null

    override fun getConfirmText(): String? = null

    @Composable
    override fun ColumnScope.ContentView() {
        val coroutineScope = rememberCoroutineScope()
        // The drag callback gets positions in the shown list, which may be the filtered view, so
        // they are first mapped back to indices in the full args list.
        val dragDropState = rememberDragState {   viewFrom, viewTo ->
            // 在这里处理拖拽结束事件，from为拖动起始位置，to为拖动目标位置
            val shown = getDerivedArgs()
            val from = args.indexOf(shown[viewFrom])
            val to = args.indexOf(shown[viewTo])
            // Example with args [A, B, C], from 0 and to 2: removeAt(0) gives [B, C] and adding at
            // 2 gives [B, C, A]. args[to] is then the moved A, and args[from] is B, which now sits
            // at the old position.
            args.add(to, args.removeAt(from))
            // Keeps selectedArg pointing at the list's element with that key after the move.
            if (selectedArg.value?.key == args[to].key) {
                selectedArg.value = args[to]
            }
            onUpdate(
                args[from],
                args[to]
            )
        }
        // weight(1f, false) lets the list take the remaining height without forcing it to fill,
        // leaving room for the add row below. The pointer handler is keyed on Unit, so it is
        // installed once and not restarted on recomposition.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            state = dragDropState.listState,
            modifier = Modifier
                .weight(1f, false)
                .pointerInput(Unit, dragDropState.getPointerInputHandler(coroutineScope))
        ) {
            // Reading the derived state here subscribes this content to changes in args and
            // selectedArg.
            val itemsList = getDerivedArgs()
            itemsIndexed(
                items = itemsList,
                key = { _, item -> item.key },
                itemContent = { _, item ->
                    DraggableItem(
                        state = dragDropState,
                        key = item.key,
                        modifier = Modifier.animateItem()
                    ) { isDragged, it ->
                        ArgItem(item, it)
                    }
                }
            )
        }
        // The add/clear button exists only for modifiable scripts, matching the per-row menu
        // below.
        if (script.modifiable)
            Row (
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no selection it opens EditArg on an empty arg, whose result ScriptArgLambda
                // kind 0 appends and saves. With a selection (修改) it clears it and restores the
                // full list.
                OutlinedButton(
                    onClick = {
                        if (selectedArg.value == null) EditArg(this@EditScriptArgs, dialogRepo, ScriptArg(
                            "",
                            ParamType.Text,
                            SelectType.None,
                            emptyList(), "", ""
                        )).show(ScriptArgLambda(this@EditScriptArgs, 0), true)
                        else selectedArg.value = null
                    }
                ) {
                    Icon(Icons.Outlined.Add, null)
                }
            }
    }

    @Composable
    fun ArgItem(arg: ScriptArg, modifier: Modifier) {
        val colorScheme = MaterialTheme.colorScheme
        // Despite its name this holds the typography, used for the text styles in this row.
        val colorDescription = MaterialTheme.typography
        Row(
            modifier = modifier.fillMaxWidth().border(Dp.Hairline, getMtColorScheme().outlineVariant).padding(start = 8.dp, top = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.withBackground(4.dp, colorScheme.surfaceVariant).padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    text = arg.type.typeName,
                    color = colorScheme.onSurfaceVariant,
                    style = colorDescription.titleSmall
                )
                // The select-type badge is shown only for Text arguments that have a select type
                // other than None.
                if (arg.type == ParamType.Text && arg.selectType != SelectType.None)
                    Text(
                        text = arg.selectType.showName,
                        modifier = Modifier.border(1.dp, colorScheme.outlineVariant, RoundedCornerShape(2.dp)).padding(horizontal = 2.dp, vertical = 1.dp),
                        color = colorScheme.outline,
                        style = colorDescription.bodySmall
                    )
            }
            Text(
                text = arg.key,
                modifier = Modifier.weight(1f).padding(start = 8.dp),
                color = colorScheme.onSurface,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = colorDescription.titleSmall
            )
            Box(
                modifier = Modifier.weight(1f).withBorder(4.dp, 1.dp, colorScheme.surfaceVariant).padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The result of renderSelectContent decides whether the fallback text is drawn;
                // the text is drawn only when it returns false.
                if (!renderSelectContent(arg.value, arg.selectType, 20.dp)) {
                    // The select type's onShow formatter is applied only to Text arguments; other
                    // types, or a missing formatter result, show the raw value.
                    val value = (if (arg.type == ParamType.Text) arg.selectType.onShow else null)?.invoke(arg.value) ?: arg.value
                    Text(
                        text = value,
                        color = getMtColorScheme().onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = colorDescription.titleSmall
                    )
                }
            }
            // The edit icon hands the list's own instance to onSelect, unlike the update menu
            // item, which passes a copy.
            Box(
                modifier = Modifier.background(Color.Transparent, CircleShape).clip(CircleShape).clickable { onSelect(arg) }.padding(8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(Icons.Outlined.Edit, null, tint = colorScheme.outline)
            }
            if (script.modifiable) {
                // Each row remembers its own menu-open flag, so opening one row's menu leaves the
                // others closed.
                val flag = remember { mutableStateOf(false) }
                Box(
                    modifier = Modifier.background(Color.Transparent, CircleShape).clip(CircleShape).clickable { flag.value = true }.padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(Icons.Outlined.MoreHoriz, null, tint = colorScheme.outline)
                    DropdownMenu(
                        expanded = flag.value,
                        onDismissRequest = { flag.value = false }
                    ) {
                        DropdownMenuItem(
                            text = { Text("修改") },
                            onClick = {
                                flag.value = false
                                selectedArg.value = arg
                            },
                            leadingIcon = { Icon(Icons.Outlined.Edit, null) }
                        )
                        DropdownMenuItem(
                            text = { Text("删除") },
                            onClick = {
                                flag.value = false
                                args.remove(arg)
                                onDelete(arg)
                            },
                            leadingIcon = { Icon(Icons.Outlined.Delete, null) }
                        )
                        DropdownMenuItem(
                            text = { Text("更新") },
                            onClick = {
                                flag.value = false
                                onSelect(arg.copy())
                            },
                            leadingIcon = { Icon(Icons.Outlined.Refresh, null) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the current derived list; inside composition this also subscribes the caller to its
     * changes.
     */
    fun getDerivedArgs() = derivedArgs.value
}
