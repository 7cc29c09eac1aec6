/*
 * Shows a dialog for editing one node parameter as a plain value, a variable reference or a braced
 * expression, then checks the result before returning it. The current text lives in textState.
 * Each mode's editor writes to it through callbacks, and entering a mode rewrites it into that
 * mode's form the first time the editor is composed. The select type decides which option map or
 * picker the plain-value editor receives. The expression editor evaluates the text live against a
 * registry built from script arguments and collected system variables. onLoad checks the trimmed
 * text with ParamValidator against the same kind of registry and passes it to onDismiss only when
 * no error message comes back.
 */
package app.editor.edit

import com.evdanix.app.zalnebex.data.model.Script
import app.expression.eval.VariantConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.widgets.BaseDialog
import app.ui.widgets.CopyPasteBox
import app.publish2.DialogController
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.ScriptArg
import nodes.GestureNode
import nodes.KeyNode
import nodes.LoopNode2
import nodes.ScriptControlNodes
import app.expression.eval.VariantRegistry
import app.overlay.SystemVariables
import app.node.ParamValidator

/**
 * text seeds the editable value. context and strict go straight to ParamValidator. args and
 * variants supply the variable registries for both validation and the expression preview.
 */
class EditParamDialog(
    dialogRepo: DialogController,
    private val showName: String,
    private val type: ParamType,
    text: String,
    private val initialValue: String?,
    val onResult2: ((String) -> Any?)?,
    private val selectType: SelectType,
    private val context: IntRange?,
    val strict: Boolean,
    private val args: List<ScriptArg>,
    val variants: List<VariantConfig>,
    val images: List<String>,
    val components: List<Component>,
    val primaryComponent: Component?,
    val secondaryComponent: Component?,
    val favComponents: List<Component>,
    val systemComponents: List<Component>,
    val scripts: List<Script>,
    val onEdit: ((Component?, List<String>) -> Unit)?,
    val onChange: ((VariantConfig) -> Unit)?
) : BaseDialog(dialogRepo) {
    private val dialogKey = "EditParamDialog"
    private val dialogTitle = "设置参数"
    /**
     * Holds the only copy of the edited value. Every mode's editor replaces it whole, so the value
     * returned is whatever the last active mode wrote.
     */
    val textState = mutableStateOf(text)
    /** The value being edited, and the names the pickers opened from here use. */
    val text: String get() = textState.value
    /**
     * Read-only views of the private constructor values.
     */
    val scriptArgs get() = args
    val paramType get() = type
    // 0: plain value, 1: variable, 2: expression
    private val inputMode = mutableIntStateOf(if (type == ParamType.Any) 2 else if (text.startsWith('$')) 1 else if (!text.startsWith('{') || !text.endsWith('}')) 0 else 2)

    @Composable
    override fun ColumnScope.ContentView() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // For ParamType.Any the mode buttons are hidden and inputMode stays at 2, so such
            // values can only be edited as expressions. Otherwise the start mode comes from the
            // text: "$x" gives 1, "{a+1}" gives 2, and "5" or an unbalanced "{a" gives 0.
            if (type != ParamType.Any) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    inputTypeButton("值", {
                        inputMode.intValue = 0
                    }, inputMode.intValue == 0)
                    inputTypeButton("变量", {
                        inputMode.intValue = 1
                    }, inputMode.intValue == 1)
                    inputTypeButton("表达式", {
                        inputMode.intValue = 2
                    }, inputMode.intValue == 2)
                }
            }
            // Each source map is inverted so its display strings become keys and its numeric codes
            // become values; for example, an entry 3 to "A" becomes "A" to 3. Select types without
            // a fixed option list get null.
            val optionMap: Map<String, Int>? = when (selectType) {
                SelectType.Key -> KeyNode.keyOptions.entries.associate { (s, i) ->
                    i to s
                }
                SelectType.Loop -> LoopNode2.orderOptions.entries.associate { (k, s) ->
                    s to k
                }
                SelectType.ScriptCtrl -> ScriptControlNodes.scriptCtrlOptions.entries.associate { (s, i) ->
                    i to s
                }
                else -> null
            }
            // Picker functions for select types that choose from another list; each one receives a
            // setter for the chosen string. Every other select type gets null here.
            val selectAction: (((String) -> Unit) -> Unit)? = when (selectType) {
                SelectType.Script -> {
                    ::selectScript
                }
                SelectType.Component -> {
                    ::selectComponent
                }
                SelectType.Variant -> {
                    ::selectVariant
                }
                SelectType.App -> {
                    ::selectApp
                }
                SelectType.Image -> {
                    ::selectImage
                }
                SelectType.Color -> {
                    ::selectColor
                }
                else -> null
            }
            // Only the active mode's editor is composed. Leaving a mode drops its remembered
            // state, and re-entering it rebuilds that state from the current text.
            when (inputMode.intValue) {
                0 -> {
                    // Gestures use their own read-only field and picker instead of the generic
                    // value input.
                    if (selectType == SelectType.Gesture) {
                        inputGesture(showName, getText(), ::selectGesture)
                    } else {
                        // Both change callbacks replace the whole value.
                        inputValue(showName, getText(), type, initialValue, selectAction, optionMap, { textState.value = it }, { textState.value = it })
                    }
                }
                1 -> {
                    editVariant(showName, getText(), type, ::selectVariant, { textState.value = it })
                }
                2 -> {
                    editExpress(showName, getText(), args, variants, { textState.value = it })
                }
            }
        }
    }

    override fun getKey2(): String = dialogKey
    override fun getTitle(): String = dialogTitle

    /**
     * Trims first, so surrounding spaces are neither validated nor returned. The registry is
     * rebuilt here instead of reusing the preview's. A non-null message keeps the dialog open with
     * the error shown. Otherwise onDismiss must already be set, because the !! throws when it is
     * null.
     */
    override fun onLoad() {
        val value = getText().trim()
        val inputVariables = args.associate { it.toVariantPair() }
        val collected = SystemVariables.collectVariables(variants)
        val registry = VariantRegistry(collected, inputVariables)
        val errMsg = ParamValidator.validateValue(value, type, registry, context, strict)
        if (errMsg != null) {
            showError(errMsg)
        } else {
            onDismiss!!.invoke(value)
        }
    }

    /**
     * The text property already compiles to a JVM getter named getText, so this private function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("getTextValue")
    private fun getText(): String = textState.value

    companion object {
        /**
         * In Kotlin source, "\"" is a single double-quote character and "\\" is a single
         * backslash.
         */
        internal val expressionTokens = listOf("(", ")", ",", "\"", "+", "-", "*", "/", "%", "=", ">", "<", "&", "|", "!", "\\", "true", "false", "random")
    }

    @Composable
    private fun editExpress(title: String, text: String, args: List<ScriptArg>, variants: List<VariantConfig>, onResult: (String) -> Unit) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The field edits the expression without its outer braces, which are added back
            // whenever the result is reported.
            val mState2 = remember { // 定义状态值
                val text2 = if (text.startsWith('{') && text.endsWith('}')) {
                    text.substring(1, text.length - 1)
                } else {
                    text
                }
                // This write-back sits inside remember, so it runs only on this editor's first
                // composition. Entering expression mode therefore converts textState at once: "5"
                // becomes "{5}", while "{a}" stays "{a}" and the field shows a.
                onResult("{${text2}}")
                // The cursor starts at the end of the text.
                mutableStateOf(TextFieldValue(text2, TextRange(text2.length)))
            }

            FlowRow(
                modifier = Modifier.padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                renderVariables(onResult, this@EditParamDialog, args, variants, mState2)
            }

            // derivedStateOf tracks the read of mState2.value, so the preview recompiles after
            // every edit. The registry itself is built only once, inside remember.
            val pr = remember {
                val inputVariables = args.associate { it.toVariantPair() }
                val registry = VariantRegistry(SystemVariables.collectVariables(variants), inputVariables)
                derivedStateOf {
                    val expression = mState2.value.text
                    try {
                        ExpressionEvaluator.compile(expression, registry).invoke()
                    } catch (e: Exception) {
                        // A DataException counts as an expected evaluation failure and is not
                        // logged. In both cases the exception message, or "error" when it has
                        // none, becomes the preview text.
                        if (e is DataException) {
                            // do nothing
                        } else {
                            e.printStackTraceInDebug()
                        }
                        e.message ?: "error"
                    }
                }
            }

            CopyPasteBox {
                EditParamContent(mState2, title, onResult)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "初始结果：${pr.value}",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // Replaces the value with the same text and a default selection, which moves the
                // cursor to the start and drops any composition. mutableStateOf compares values,
                // so the preview recomputes only when this new value differs from the old one.
                TextButton(
                    onClick = {
                        mState2.value = TextFieldValue(mState2.value.text)
                    },
                    modifier = Modifier
                        .width(48.dp)
                        .height(24.dp),
                    contentPadding = PaddingValues()
                ) {
                    Text("计算")
                }
            }
            // Only the link text lies inside the "click" annotation; pop closes it, so nothing
            // appended later would be tappable.
            val annotatedString = buildAnnotatedString {
                // 灰色文本部分
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.outline)) {
                    append("* 表达式可以在脚本运行时计算其结果，请充分理解其语法后再使用。")
                }
                // 添加可点击区域标记
                pushStringAnnotation(
                    tag = "click",
                    annotation = "expend"
                )
                withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                    append("查看函数说明 >")
                }
                pop()
            }
            // Only an offset inside the span tagged "click" finds an annotation. Taps on the grey
            // note do nothing, and taps on the link open the help dialog through dialogRepo.
            ClickableText(
                text = annotatedString,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                style = MaterialTheme.typography.bodySmall,
                onClick = { offset ->
                    annotatedString.getStringAnnotations(tag = "click", start = offset, end = offset).firstOrNull()?.let {
                        dialogRepo.showDialog(TitledEasyDialog("表达式", "支持的标点：\" ( )\n支持的运算符：\n加减乘除：+ - * / % (除开余数)\n比较运算符：!=(不等于)、=(或==，等于)、<(小于)、<=(小于等于)、>(大于)、>=(大于等于)\n逻辑运算符：&&(且)、||(或)\n位移运算：<<(向左移位)、>>(向右移位)\n逻辑运算：&(按位且)、\\(按位异或)、|(按位或)、~(按位撹)", "明白了")
                        )
                    }
                }
            )
        }
    }

    @Composable
    private fun editVariant(title: String, text: String, type: ParamType, onClick: (String, ParamType, (String) -> Unit) -> Unit, onResult: (String) -> Unit) {
        // Entering this mode clears any value that is not a reference, so switching from "{a}" or
        // "5" leaves textState empty until a variable is picked.
        var s by remember {
            // only a "$"-prefixed value is kept as a variable reference
            val text2 = if (text.startsWith('$')) text else ""
            onResult(text2)
            mutableStateOf(text2)
        }
        // The picker gets the current reference and the param type. Its callback updates both the
        // local copy and textState. The label is the title alone.
        OutlinedButton(
            onClick = {
                onClick(s, type) {
                    s = it
                    onResult(it)
                }
            },
            shape = OutlinedTextFieldDefaults.shape,
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(title)
        }
    }

    @Composable
    private fun expTag(text: String, onClick: () -> Unit) {
        // A clickable chip. clickable comes before padding, so the padded area also responds to
        // taps.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 6.dp, vertical = 3.dp)
        ) {
            Text(
                text = text,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    @Composable
    private fun inputGesture(title: String, value: String, onClick: () -> Unit) {
        // Requires GestureNode's inputDefines to be non-null and non-empty, or this throws. The
        // stored value is shown in the form produced by the first input define.
        val showValue = GestureNode.definition.inputDefines!!.first().getShowValue(value)
        // The field is disabled and read-only, so it ignores typing. The disabled colors are
        // overridden to look like normal text, and only the trailing icon opens the picker.
        OutlinedTextField(
            value = showValue,
            onValueChange = {

            },
            enabled = false,
            readOnly = true,
            label = {
                Text(title)
            },
            trailingIcon = {
                IconButton(onClick = onClick) {
                    Icon(Icons.Outlined.ChevronRight, contentDescription = null)
                }
            },
            colors = OutlinedTextFieldDefaults.colors(
                disabledTextColor = LocalContentColor.current,
                disabledBorderColor = MaterialTheme.colorScheme.outline,
                disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }

    @Composable
    private fun inputTypeButton(label: String, onClick: () -> Unit, selected: Boolean) {
        val modifier1 = Modifier
            .width(80.dp)
        // The selected mode is a filled button and the others are outlined. All share the 80 dp
        // width, so the row does not shift when the selection changes.
        if (selected) {
            Button(
                onClick = onClick,
                modifier = modifier1,
                shape = RectangleShape,
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(label)
            }
        } else {
            OutlinedButton(
                onClick = onClick,
                modifier = modifier1,
                shape = RectangleShape,
                contentPadding = PaddingValues(0.dp),
            ) {
                Text(label)
            }
        }
    }

    @Composable
    private fun moreButton(onClick: () -> Unit) {
        // A chip styled like expTag but with a surface background and a chevron. The whole padded
        // row is the tap target.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 6.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = "更多",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
            Icon(
                Icons.Outlined.ChevronRight,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                tint = MaterialTheme.colorScheme.outline
            )
        }
    }

    @Composable
    internal fun variantTags(label: String, list: List<String>, onMore: (() -> Unit)? = null, onSelect: (String) -> Unit) {
        // An empty list draws nothing, not even the label.
        if (list.isEmpty()) {
            return
        }
        Text(
            "${label}:",
            modifier = Modifier.padding(vertical = 3.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelMedium
        )
        for (image in list) {
            // Each chip passes its own string to onSelect.
            expTag(image) {
                onSelect(image)
            }
        }
        // The "more" chip appears only when a handler is given, after all the tags.
        if (onMore != null) {
            moreButton(onMore)
        }
        // Inside a FlowRow, this full-width empty box takes a line of its own, so the next group
        // starts on a fresh row.
        Box(modifier = Modifier.fillMaxWidth())
    }
}
