/*
 * Draws a fixed-width dialog for editing one flow node. The top has a header with an enable switch
 * and a centred title. Below it is a row with the node type and remark, each with its own button.
 * Then come labelled sections of argument rows for node inputs, component exports, node outputs
 * and component outputs, followed by three decorator rows. Every value is read straight from the
 * FlowNode given to the dialog, and every click goes to an action object built from this dialog, a
 * key or config, and an integer code. ArgRow draws each argument line, and Decorator draws a
 * header that expands into its own ArgRows while its switch is on.
 */
package app.editor.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.widgets.BaseDialog
import app.ui.widgets.CheckChangeAction
import app.ui.widgets.drawHorizontalDivider
import app.ui.widgets.drawLabeledDivider
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.publish2.DialogController
import settings.SwitchAction
import ui.editor.canvas.GestureHandler
import util.clipBackground
import app.editor.edit.NodeEditButtons as VariantLambdas

import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine

/**
 * The dialog holds no editable state of its own, so whatever FlowNode it reads at composition time
 * is what it shows.
 */
class NodeEditDialog(
    dialogRepo: DialogController,
    val viewModel: ScriptEditorViewModel,
    val state: FlowNode,
) : BaseDialog(dialogRepo) {

    /**
     * The title and the text content are both null because ContentView draws its own heading
     * inside the body.
     */
    override fun getTitle(): String? =
        null

    override fun isDismissOnBack(): Boolean = true

    override fun isDismissOnOutside(): Boolean = true

    /**
     * The key is a constant, so every instance of this dialog reports the same key to BaseDialog.
     */
    override fun getKey2(): String? = "NodeEditDialog"

    override fun getContent(): String? =
        null

    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            modifier = Modifier.width(320.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            )
            {
                // The switch is checked when the node is not disabled, so it shows the inverse of
                // state.disabled. Its change handler gets code 17 and a null config, unlike the
                // decorator switches, which pass their own config.
                Switch(
                    checked = state.disabled.not(),
                    modifier = Modifier.scale(0.8f),
                    colors = SwitchDefaults.colors(
                        uncheckedBorderColor = Color.Transparent
                    ),
                    thumbContent = null,
                    onCheckedChange = CheckChangeAction(17, null, this@NodeEditDialog)
                )
                // The title is centred in the same full-width box where the switch sits at
                // TopStart, so the two overlap in one box rather than sitting side by side.
                Text(
                    text = "编辑节点",
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "类型: ${state.define.showName}",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.labelLarge
                )
                // The header buttons share HeaderClickAction and differ only by index: 0 for the
                // type button, 1 for the remark button.
                TextButton(
                    modifier = Modifier.size(48.dp, 28.dp),
                    contentPadding = PaddingValues(0.dp),
                    onClick = HeaderClickAction(this@NodeEditDialog, 0),
                    content = VariantLambdas.typeButtonContent
                )
                // When name is null, the placeholder is shown in the outline colour. Weight 1f
                // lets this text take all the space left between the two buttons, and it wraps to
                // at most two end-aligned lines before ellipsizing. Taps on it go through
                // GestureHandler with code 1.
                Text(
                    text = (state.name ?: "未备注"),
                    modifier = Modifier.weight(1f).pointerInput(Unit, GestureHandler(this@NodeEditDialog, 1)),
                    color = if (state.name != null) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    textAlign = TextAlign.End
                )
                TextButton(
                    modifier = Modifier.size(48.dp, 28.dp),
                    contentPadding = PaddingValues(0.dp),
                    onClick = HeaderClickAction(this@NodeEditDialog, 1),
                    content = VariantLambdas.remarkButtonContent
                )
            }
            // The rows below are spaced 2dp apart and inset 12dp on both sides.
            Column(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The section divider is drawn only when the list is non-null and non-empty, so a
                // null or empty list shows neither a header nor any rows.
                state.define.inputDefines?.takeIf { it.isNotEmpty() }?.apply { drawLabeledDivider("节点参数") }
                // A missing value becomes an empty string, but a missing label skips the whole
                // row, because return@forEach moves on to the next define. So an input appears
                // only when inputLabels has its key. Its actions carry codes 6 and 7.
                state.define.inputDefines?.forEach { define ->
                    val value = state.inputValues[define.key] ?: ""
                    val text = state.inputLabels[define.key] ?: return@forEach
                    ArgRow(
                        color = MaterialTheme.colorScheme.primary,
                        text = text,
                        selectType = define.selectType,
                        extra = state.inputHints[define.key],
                        value = value,
                        onError = ArgActionLambda(this@NodeEditDialog, define.key, 6),
                        onEdit = ArgActionLambda(this@NodeEditDialog, define.key, 7),
                    )
                }
                // Each export destructures into a key and a select type, and its actions carry
                // codes 0 and 1.
                state.component?.exports?.takeIf { it.isNotEmpty() }?.apply { drawLabeledDivider("组件参数") }
                state.component?.exports?.forEach { define ->
                    val (key, selectType) = define
                    // Component exports are looked up in the same inputValues and inputLabels
                    // maps as node inputs. A key shared by both lists shows the same label and
                    // value twice.
                    val value = state.inputValues[key] ?: ""
                    val text = state.inputLabels[key] ?: return@forEach
                    ArgRow(
                        color = MaterialTheme.colorScheme.primary,
                        text = text,
                        selectType = selectType,
                        extra = state.inputHints[key],
                        value = value,
                        onError = ArgActionLambda(this@NodeEditDialog, key, 0),
                        onEdit = ArgActionLambda(this@NodeEditDialog, key, 1),
                    )
                }
                // Output values come from state.config.outputs, not inputValues. Output rows are
                // always shown as Variant, and their extra text comes from outputErrors. Codes 2
                // and 3 are passed.
                state.define.outputDefines?.takeIf { it.isNotEmpty() }?.apply { drawLabeledDivider("节点输出") }
                state.define.outputDefines?.forEach { output ->
                    val value = output.key.let { state.config.outputs[it] ?: "" }
                    val text = state.outputLabels[output.key] ?: return@forEach
                    ArgRow(
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        text = text,
                        selectType = SelectType.Variant,
                        extra = state.outputErrors[output.key],
                        value = value,
                        onError = ArgActionLambda(this@NodeEditDialog, output.key, 2),
                        onEdit = ArgActionLambda(this@NodeEditDialog, output.key, 3),
                    )
                }
                // Component outputs are plain keys used directly in the maps, and their actions
                // carry codes 4 and 5.
                state.component?.outputs?.takeIf { it.isNotEmpty() }?.apply { drawLabeledDivider("组件输出") }
                state.component?.outputs?.forEach { output ->
                    val value = output.let { state.config.outputs[it] ?: "" }
                    val text = state.outputLabels[output] ?: return@forEach
                    ArgRow(
                        color = MaterialTheme.colorScheme.onErrorContainer,
                        text = text,
                        selectType = SelectType.Variant,
                        extra = state.outputErrors[output],
                        value = value,
                        onError = ArgActionLambda(this@NodeEditDialog, output, 4),
                        onEdit = ArgActionLambda(this@NodeEditDialog, output, 5),
                    )
                }
                // The three decorators are drawn in a fixed order: delay, timeout, repeat. Each is
                // checked only when its config is non-null and enable is true, so a null config
                // shows an unchecked switch. Their change actions use codes 18, 19 and 20 with the
                // matching config.
                drawHorizontalDivider()
                Decorator(
                    state = state,
                    define = delayDefine,
                    checked = state.delayConfig?.enable == true,
                    onCheck = CheckChangeAction(18, state.delayConfig, this@NodeEditDialog)
                )
                Decorator(
                    state = state,
                    define = timeoutDefine,
                    checked = state.timeoutConfig?.enable == true,
                    onCheck = CheckChangeAction(19, state.timeoutConfig, this@NodeEditDialog)
                )
                Decorator(
                    state = state,
                    define = repeatDefine,
                    checked = state.repeatConfig?.enable == true,
                    onCheck = CheckChangeAction(20, state.repeatConfig, this@NodeEditDialog)
                )
            }
        }
    }

    /**
     * Draws one argument line: a label that fills the remaining width on a single ellipsized line,
     * the select content for the value, an optional error button and an edit button.
     */
    @Composable
    fun ArgRow(
        text: String,
        value: String?,
        selectType: SelectType,
        color: Color,
        extra: String?,
        onError: () -> Unit,
        onEdit: () -> Unit,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = text,
                color = color,
                style = MaterialTheme.typography.titleSmall,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                modifier = Modifier.weight(1f)
            )
            renderSelectContent(
                value = value,
                selectType = selectType,
            )
            // The error button shows for any non-null extra, including an empty string, and only a
            // null extra hides it.
            extra?.apply {
                TextButton(
                    modifier = Modifier.size(48.dp, 28.dp),
                    contentPadding = PaddingValues(0.dp),
                    onClick = onError,
                    content = VariantLambdas.errorButtonContent
                )
            }
            // The edit button is always shown, whatever the value or extra.
            TextButton(
                modifier = Modifier.size(48.dp, 28.dp),
                contentPadding = PaddingValues(0.dp),
                onClick = onEdit,
                content = VariantLambdas.editButtonContent
            )
        }
    }

    /**
     * Draws a decorator header with a one-letter badge, the full name, an action button, a spacer
     * and a switch. While checked is true, it also draws one ArgRow per input the decorator
     * defines.
     */
    @Composable
    fun Decorator(
        state: FlowNode,
        define: DecoratorDefine<*>,
        checked: Boolean,
        onCheck: (Boolean) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The badge takes the first character of showName, so showName must be non-empty:
            // substring(0, 1) on an empty string throws.
            Text(
                text = define.showName.substring(0, 1),
                color = MaterialTheme.colorScheme.onSecondary,
                style = MaterialTheme.typography.bodySmall,
                modifier = clipBackground(
                    4f,
                    Modifier.padding(end = 4.dp),
                    MaterialTheme.colorScheme.secondary,
                )
                    .padding(horizontal = 2.dp, vertical = 0.dp)
            )
            Text(
                text = define.showName,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // A new SwitchAction with code 27 is built inside the lambda, so one is created on
            // each click rather than once per composition.
            TextButton(
                modifier = Modifier.size(48.dp, 28.dp),
                contentPadding = PaddingValues(0.dp),
                onClick = { SwitchAction(27, this@NodeEditDialog, define).invoke() },
                content = VariantLambdas.decoratorButtonContent
            )
            // This weighted empty box pushes the switch to the row's end.
            Box(modifier = Modifier.weight(1f))
            Switch(
                checked = checked,
                colors = SwitchDefaults.colors(
                    uncheckedBorderColor = Color.Transparent
                ),
                onCheckedChange = onCheck
            )
        }
        // Children depend on the checked parameter, not on re-reading the config, so the caller's
        // flag alone decides whether they are drawn.
        if (checked) {
            define.inputDefines.forEach { child ->
                val value = (when (define) {
                    delayDefine -> {
                        when (child.key) {
                            "preDelay" -> state.delayConfig?.preDelay
                            "postDelay" -> state.delayConfig?.postDelay
                            else -> null
                        }
                    }
                    timeoutDefine -> {
                        when (child.key) {
                            "timeout" -> state.timeoutConfig?.timeout
                            else -> null
                        }
                    }
                    repeatDefine -> {
                        when (child.key) {
                            "once" -> state.repeatConfig?.once
                            "times" -> state.repeatConfig?.times
                            "until" -> state.repeatConfig?.until
                            "interval" -> state.repeatConfig?.interval
                            else -> null
                        }
                    }
                    else -> null
                } ?: "")
                // The label comes from getShowDecorator using the child key and the current value,
                // and extra comes from resolvedSettings by child key. Both actions capture the
                // node, define, child and value as they were at composition, differing only by
                // code 0 or 1.
                this@NodeEditDialog.ArgRow(
                    color = MaterialTheme.colorScheme.secondary,
                    text = define.getShowDecorator(child.key, value),
                    selectType = child.selectType,
                    extra = state.resolvedSettings[child.key],
                    value = value,
                    onError = BindPhoneContinuation(this@NodeEditDialog, state, define, child, value, 0),
                    onEdit = BindPhoneContinuation(this@NodeEditDialog, state, define, child, value, 1)
                )
            }
        }
    }
}
