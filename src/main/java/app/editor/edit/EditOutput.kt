/*
 * Edits which variable a node output is written to. It resolves the output's type from the node
 * definition or its component and lets the user pick a variable through SelectVariant. On confirm,
 * it checks the choice against the available variants before passing it to the dismiss handler.
 * value holds the choice as a "$"-prefixed reference that both ContentView and onLoad read and
 * write.
 */
package app.editor.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.editor.EditorActionHandler
import app.expression.eval.VariantConfig
import app.publish2.DialogController
import app.editor.FlowNode
import app.ui.widgets.BaseDialog

import com.evdanix.app.zalnebex.core.node.ParamType

class EditOutput(
    dialogRepo: DialogController,
    nodeInfo: FlowNode,
    key: String,
    private val variants: List<VariantConfig>,
    private val onValueChanged: (Any?) -> Unit
) :
    BaseDialog(dialogRepo) {
    private val tag = "EditOutput"
    override fun getKey2(): String? =
        tag
    override fun getTitle(): String? = "设置输出"
    private val type: ParamType
    private val value: MutableState<String>
    private val label: String

    init {
        // The type comes from the node's output definitions first, then from the component's
        // variant with the same key. If neither has the key, construction fails with
        // IllegalStateException.
        val varInfo = nodeInfo.define.outputDefines?.firstOrNull { it.key == key }
        label = varInfo?.showName ?: key
        type = varInfo?.type
            ?: nodeInfo.component?.variants?.firstOrNull { it.key == key }?.type
                    ?: throw IllegalStateException("未知参数：$key")
        // A missing stored output starts as an empty string.
        this.value = mutableStateOf(nodeInfo.config.outputs[key] ?: "")
    }

    @Composable
    override fun ColumnScope.ContentView() {
        // Example: a stored "$count" stays as it is, while a stored "abc" becomes "" in both the
        // shown text and value.
        val state = remember {
            // Only a variable reference (starting with '$') is kept as the initial value
            val initial = if (value.value.startsWith('$')) {
                value.value
            } else {
                ""
            }
            value.value = initial
            mutableStateOf(initial)
        }
        OutlinedButton(
            onClick = { SelectVariant(dialogRepo, state.value.removePrefix("$"), emptyList(), variants, false, type) {}.show({ k -> if (k != null) { state.value = "$$k"; value.value = state.value } }, true) },
            modifier = Modifier
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = TextFieldDefaults.MinHeight
                )
                .padding(12.dp),
            shape = OutlinedTextFieldDefaults.shape,
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(state.value)
        }
    }

    override fun onLoad() {
        val varKey = if (value.value.startsWith('$')) {
            value.value.substring(1)
        } else {
            value.value
        }
        // An empty value skips the check and is passed on. Otherwise, the stripped name must match
        // a variant key, and that variant's type must equal the output type unless the output type
        // is Any. For example, an output of one type bound to a variant of another type fails.
        if (!value.value.isEmpty() && varKey !in variants.filter { it.key == varKey && (type == ParamType.Any || type == it.type) }
                .map { it.key }) {
            showError("变量不存在或类型不匹配，请修改")
            return
        }
        // The !! throws if BaseDialog has no dismiss handler set; otherwise, the handler receives
        // the '$'-prefixed value or an empty string.
        onDismiss!!.invoke(value.value)
    }
}
