package app.editor.canvasfloat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.PictureInPicture
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.editor.isDisabled
import androidx.compose.runtime.State
import com.evdanix.app.zalnebex.data.model.MarkStatus
import ui.editor.canvas.NodeTag

/** Whether the node is switched off (the panel calls it as a function). */
fun FlowNode.disabled(): Boolean = disabled

/** Icons of the floating panel's tool bar. */
object FloatIcons {
    @Composable
    fun parentButtonIcon() = Icon(Icons.Outlined.ArrowUpward, contentDescription = "上一级")

    @Composable
    fun secondaryButtonIcon() = Icon(Icons.Outlined.PictureInPicture, contentDescription = "完整编辑器")

    @Composable
    fun tertiaryButtonIcon() = Icon(Icons.Outlined.PlayArrow, contentDescription = "运行节点")

    @Composable
    fun quaternaryButtonIcon() = Icon(Icons.Outlined.Remove, contentDescription = "最小化")

    /** Nothing is drawn over the node header's build button. */
    val nodeSettingsDialog: @Composable () -> Unit = {}
}

/** Labels of the node bar's menu ([NodeBarMenuContent]); f is drawn over the delete button (nothing). */
object ColorPickerState {
    val a: @Composable () -> Unit = { Text("编辑子节点") }
    val b: @Composable () -> Unit = { Text("上移") }
    val c: @Composable () -> Unit = { Text("下移") }
    val d: @Composable () -> Unit = { Text("复制") }
    val e: @Composable () -> Unit = { Text("粘贴") }
    val f: @Composable () -> Unit = {}
}

/**
 * The floating panel's menu button and its menu. The first item is "back to script" while a
 * component is edited ([isEditable]) and "edit" otherwise; recording children needs room for a child
 * ([canAddChild]), clearing needs children ([hasChildren]).
 */
@Composable
fun ReplyTextAction(
    expanded: MutableState<Boolean>,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onPaste: () -> Unit,
    onClearChildren: () -> Unit,
    onComponents: () -> Unit,
    onVariables: () -> Unit,
    onSave: () -> Unit,
    isEditable: Boolean,
    canAddChild: Boolean,
    hasChildren: Boolean,
) {
    Icon(Icons.Outlined.Menu, contentDescription = "菜单")
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        @Composable
        fun item(label: String, enabled: Boolean, action: () -> Unit) = DropdownMenuItem(
            text = { Text(label) },
            onClick = { action(); expanded.value = false },
            enabled = enabled,
        )
        if (isEditable) item("返回脚本", true, onBack) else item("编辑", true, onEdit)
        HorizontalDivider()
        item("录制子节点", canAddChild, onPaste)
        item("清空子节点", hasChildren, onClearChildren)
        item("组件", true, onComponents)
        HorizontalDivider()
        item("变量", true, onVariables)
        item("保存", true, onSave)
    }
}

/**
 * The panel's list: one row per child node (tap selects it), then the add button, enabled while
 * the focused node has room ([canAdd]).
 */
@Composable
fun CanvasFloatNodeList(
    items: List<Any>,
    scope: ColumnScope,
    onAdd: () -> Unit,
    canAdd: Boolean,
    onSelect: (Any) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    items.forEach { item ->
        val node = item as FlowNode
        val hasError = node.inputErrors.isNotEmpty() || node.outputErrors.isNotEmpty()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 1.dp)
                .height(32.dp)
                .alpha(if (node.isDisabled) 0.6f else 1f)
                .clip(RoundedCornerShape(4.dp))
                .background(if (hasError) colors.errorContainer else colors.surface)
                .clickable { onSelect(node) }
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (node.isDisabled) NodeTag("禁")
            Text(
                text = node.component?.name ?: node.define.showName,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
            )
            if (node.delayConfig?.enable == true) NodeTag("延")
            if (node.timeoutConfig?.enable == true) NodeTag("超")
            if (node.repeatConfig?.enable == true) NodeTag("重")
        }
    }
    with(scope) {
        TextButton(onClick = onAdd, enabled = canAdd, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Icon(Icons.Outlined.AddCircleOutline, contentDescription = null)
            Text("添加节点")
        }
    }
}

/** When the panel's list changes, its nodes are checked again, so their error colours are current. */
fun loadLevels(nodes: List<FlowNode>?, viewModel: ScriptEditorViewModel, @Suppress("UNUSED_PARAMETER") markStates: State<MarkStatus>) {
    nodes?.forEach { viewModel.updateNodeDisplay(it) }
}
