/*
 * Lets the user stage new node-input and delay, timeout and repeat decorator values once, then
 * write them onto the children of a flow node, either all children or only those of one chosen
 * type. Staged text lives in two observable maps. Each row's edit button opens an InputEditDialog,
 * and its result is written back into the matching map, which recomposes the row label. onLoad
 * reads both maps, skips empty entries, merges decorator values with each node's existing config,
 * then dismisses the dialog and shows a toast.
 */
package app.editor.edit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.editor.EditorActionHandler
import app.editor.EditorLambda
import app.editor.FlowNode
import app.node.NodeRegistry
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.SpaceDivider

import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script

/**
 * The lists, current component, script, evaluator and runner are never read here. They are only
 * forwarded to every InputEditDialog, so input editors get the same context as the single-node
 * editor.
 */
class BatchEditDialog(
    dialogRepo: DialogController,
    val state: FlowNode,
    val editables: List<*>?,
    val variants: List<*>,
    val images: List<*>,
    val components: List<*>,
    val favComponents: List<*>,
    val systemComponents: List<*>,
    val component: Component?,
    val scripts: List<*>,
    val currentScript: Script?,
    val evaluator: EditorLambda?,
    val runner: EditorActionHandler?
) : BaseDialog(dialogRepo) {

    override fun getKey2(): String? = "BatchEdit"
    override fun getTitle(): String? = "批量编辑"
    override fun getConfirmText(): String? = "确认修改"

    /**
     * A null value means no type filter: onLoad then touches every child, and the dropdown shows
     * the "全部" label.
     */
    var selectedFilter by mutableStateOf<String?>(null)
    /**
     * Staged node-input values keyed by input key. An empty string counts as "leave unchanged" and
     * is dropped in onLoad.
     */
    val inputValues = mutableStateMapOf<String, String>()
    /**
     * One map serves all three decorators, keyed only by input key. onLoad reads exactly the keys
     * preDelay, postDelay, timeout, times, interval, until and once.
     */
    val decoratorValues = mutableStateMapOf<String, String>()

    // Node types present among the children, captured once when the dialog is created
    val names: Set<String?>? = state.children?.map { it.type }?.toSet()

    /**
     * Resolves the define of the filtered type on every call. The result decides which parameter
     * rows are shown and which inputs onLoad writes.
     */
    fun currentNodeDefine(): NodeDefine? {
        return NodeRegistry.findDefine(selectedFilter ?: "")
    }

    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The menu's open state is remembered across recompositions. A click on the field sets
            // it, and every menu item or a dismiss clears it.
            val expanded = remember { mutableStateOf(false) }
            val currentFilter = currentNodeDefine()?.showName ?: "全部"

            // The field is disabled so it takes no focus or typing, and the clickable modifier
            // opens the menu instead. The disabled colors below are overridden so it still looks
            // like a normal field. The menu sits in supportingText so it anchors under the field.
            OutlinedTextField(
                value = currentFilter,
                onValueChange = {},
                modifier = Modifier.clickable { expanded.value = true },
                enabled = false,
                readOnly = true,
                label = { Text("筛选节点类型") },
                supportingText = {
                    DropdownMenu(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false }
                    ) {
                        // Choosing this entry clears the filter, so the next apply covers every
                        // child.
                        DropdownMenuItem(
                            text = { Text("全部") },
                            onClick = {
                                selectedFilter = null
                                expanded.value = false
                            }
                        )
                        // Each distinct child type appears once because names is a set. The label
                        // falls back to the raw type string when the registry has no define for
                        // it.
                        names?.forEach { type ->
                            DropdownMenuItem(
                                text = { Text(NodeRegistry.findDefine(type ?: "")?.showName ?: type.orEmpty()) },
                                onClick = {
                                    selectedFilter = type
                                    expanded.value = false
                                }
                            )
                        }
                    }
                },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    disabledTextColor = LocalContentColor.current,
                    disabledBorderColor = MaterialTheme.colorScheme.outline,
                    disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
                )
            )

            val nodeDefine = currentNodeDefine()
            // Parameter rows appear only when the selected type resolves to a define. If its input
            // list is empty, no header and no rows are drawn.
            nodeDefine?.inputDefines?.let { defines ->
                if (defines.isNotEmpty()) {
                    SpaceDivider("节点参数")
                }
                defines.forEach { (key) ->
                    val currentValue = inputValues[key] ?: ""
                    // The label is built from the staged value, so it updates right after the
                    // editor writes into inputValues.
                    val showName = nodeDefine.getShowInput(key, currentValue)
                    ArgRow(
                        text = showName,
                        color = MaterialTheme.colorScheme.primary
                    ) {
                        // The define is looked up again at click time, so the editor matches the
                        // filter selected when the button is pressed. If the key is no longer
                        // present, nothing opens.
                        currentNodeDefine()?.inputDefines?.firstOrNull { it.key == key }?.let { input ->
                            showInputEditor(input, inputValues[key] ?: "") { inputValues[key] = it }
                        }
                    }
                }
            }

            SpaceDivider("延迟")
            // Delay rows are always shown, whatever the filter. Their values go into the shared
            // decoratorValues map through editDecorator.
            delayDefine.inputDefines.forEach { (key) ->
                val define = delayDefine
                val currentValue = decoratorValues[key] ?: ""
                val showName = define.getShowDecorator(key, currentValue)
                ArgRow(
                    text = showName,
                    color = MaterialTheme.colorScheme.secondary
                ) {
                    editDecorator(delayDefine, key)
                }
            }

            SpaceDivider("超时")
            // Timeout rows follow the same pattern as delay, writing into the shared decorator
            // map.
            timeoutDefine.inputDefines.forEach { (key) ->
                val define = timeoutDefine
                val currentValue = decoratorValues[key] ?: ""
                val showName = define.getShowDecorator(key, currentValue)
                ArgRow(
                    text = showName,
                    color = MaterialTheme.colorScheme.secondary
                ) {
                    editDecorator(timeoutDefine, key)
                }
            }

            SpaceDivider("重复")
            // Repeat rows follow the same pattern as delay, writing into the shared decorator map.
            repeatDefine.inputDefines.forEach { (key) ->
                val define = repeatDefine
                val currentValue = decoratorValues[key] ?: ""
                val showName = define.getShowDecorator(key, currentValue)
                ArgRow(
                    text = showName,
                    color = MaterialTheme.colorScheme.secondary
                ) {
                    editDecorator(repeatDefine, key)
                }
            }
        }
    }

    /**
     * A label that fills the remaining width beside a fixed 48×28 dp edit button with no padding.
     * onEdit runs on click.
     */
    @Composable
    fun ArgRow(text: String, color: Color, onEdit: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = color,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.weight(1f)
            )
            TextButton(
                onClick = onEdit,
                modifier = Modifier.size(48.dp, 28.dp),
                contentPadding = PaddingValues()
            ) {
                Text("编辑")
            }
        }
    }

    /**
     * Each takeIf turns a missing or empty staged value into null. Null means keep the node's own
     * value for that field.
     */
    override fun onLoad() {
        val delayPreDelay = decoratorValues["preDelay"].takeIf { !it.isNullOrEmpty() }
        val delayPostDelay = decoratorValues["postDelay"].takeIf { !it.isNullOrEmpty() }
        val timeout = decoratorValues["timeout"].takeIf { !it.isNullOrEmpty() }
        val repeatTimes = decoratorValues["times"].takeIf { !it.isNullOrEmpty() }
        val repeatInterval = decoratorValues["interval"].takeIf { !it.isNullOrEmpty() }
        val repeatUntil = decoratorValues["until"].takeIf { !it.isNullOrEmpty() }
        val repeatOnce = decoratorValues["once"].takeIf { !it.isNullOrEmpty() }

        // 过滤空值
        inputValues.entries.removeIf { it.value.isEmpty() }

        // With a null filter every child passes. Otherwise only children whose type equals the
        // selected type are changed.
        state.children?.let { nodes ->
            nodes.filter { selectedFilter == null || it.type == selectedFilter }.forEach { node ->
                val nodeDefine = currentNodeDefine()
                // Only inputs declared by the selected type's define are written, and only those
                // that have a staged value.
                nodeDefine?.inputDefines?.forEach { (key) ->
                    val value = inputValues[key]
                    value?.let { node.setInput(key, it, true) }
                }

                // 聚合 delay
                if (delayPreDelay != null || delayPostDelay != null) {
                    // The staged value wins, then the node's own non-empty value, then "0". For
                    // example, staging only preDelay "500" on a node whose postDelay is "200"
                    // gives DelayConfig(true, "500", "200"). If the node has no delay config, the
                    // result is (true, "500", "0").
                    val pre = delayPreDelay ?: (node.getDelayConfig()?.preDelay?.takeIf { it.isNotEmpty() } ?: "0")
                    val post = delayPostDelay ?: (node.getDelayConfig()?.postDelay?.takeIf { it.isNotEmpty() } ?: "0")
                    node.setDelayConfig(DelayConfig(true, pre, post))
                }

                // 聚合 timeout
                if (timeout != null) {
                    // Timeout has a single field, so there is nothing to merge. The node's timeout
                    // config is replaced and switched on.
                    node.setTimeoutConfig(TimeoutConfig(true, timeout))
                }

                // 聚合 repeat
                if (repeatTimes != null || repeatInterval != null ||
                    repeatUntil != null || repeatOnce != null) {
                    // Each field falls back to the node's non-empty value, then to the defaults
                    // "1", "0", "false" and "true". For example, staging only times "3" on a node
                    // without a repeat config gives RepeatConfig(true, "3", "0", "false", "true").
                    val times = repeatTimes ?: (node.getRepeatConfig()?.times?.takeIf { it.isNotEmpty() } ?: "1")
                    val interval = repeatInterval ?: (node.getRepeatConfig()?.interval?.takeIf { it.isNotEmpty() } ?: "0")
                    val until = repeatUntil ?: (node.getRepeatConfig()?.until?.takeIf { it.isNotEmpty() } ?: "false")
                    val once = repeatOnce ?: (node.getRepeatConfig()?.once?.takeIf { it.isNotEmpty() } ?: "true")
                    node.setRepeatConfig(RepeatConfig(true, times, interval, until, once))
                }
            }
        }

        // onDismiss must be set when this runs. A null value throws NullPointerException before
        // the toast is shown.
        onDismiss!!.invoke(Unit)
        dialogRepo.showToast("批量修改完成", true)
    }

    /**
     * Opens an InputEditDialog configured from the input define's name, type, formatter, select
     * type, int range and nullability. The editor's result is cast to String before onResult gets
     * it.
     */
    fun showInputEditor(define: NodeInputDefine, value: String, onResult: (String) -> Unit) {
        val script = currentScript
        InputEditDialog(
            dialogRepo,
            define.showName,
            define.type,
            value,
            null,
            define::getShowInput,
            define.selectType,
            define.intRange,
            define.nullable,
            editables,
            variants,
            images,
            components,
            component,
            script?.mainComponent,
            favComponents,
            systemComponents,
            scripts,
            evaluator,
            runner
        ).show({ onResult(it as String) }, fullScreen)
    }

    fun editDecorator(define: DecoratorDefine<*>, key: String) {
        // A key the decorator does not declare returns quietly without opening an editor.
        val input = define.inputDefines.firstOrNull { it.key == key } ?: return
        showInputEditor(input, decoratorValues[key] ?: "") { decoratorValues[key] = it }
    }
}
