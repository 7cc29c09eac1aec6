package app.editor.edit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.editor.FlowNode
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.SelectType

/** The label of each input row of [NodeEditDialog] ("key: shown value"). */
val FlowNode.inputLabels: Map<String, String> get() = inputDisplays

/** The check error of each input, shown behind the error button of [NodeEditDialog]'s rows. */
val FlowNode.inputHints: Map<String, String> get() = inputErrors

/** The label of each output row of [NodeEditDialog]. */
val FlowNode.outputLabels: Map<String, String> get() = outputDisplays

/** The header buttons of [NodeEditDialog]: kind 0 shows the node type's description, 1 edits the remark. */
typealias HeaderClickAction = EditorInfoAction

/**
 * The error (even kinds) and edit (odd kinds) buttons of [NodeEditDialog]'s argument rows for [key]:
 * 0/1 and 6/7 inputs, 2/3 and 4/5 outputs (see [TabActionLambda]).
 */
fun ArgActionLambda(owner: NodeEditDialog, key: String, kind: Int): () -> Unit =
    { TabActionLambda(owner, key, kind).invoke() }

/**
 * The buttons of a decorator's argument row in [NodeEditDialog]: kind 0 shows the row's error,
 * kind 1 edits [value] of [input] in [node]'s [define] config.
 */
fun BindPhoneContinuation(
    owner: NodeEditDialog,
    node: FlowNode,
    define: DecoratorDefine<*>,
    input: NodeInputDefine,
    value: String,
    kind: Int,
): () -> Unit = {
    if (kind == 0) owner.viewModel.showMessageDialog(input.showName, node.resolvedSettings[input.key] ?: "")
    else ArgRowUi.showInputRow(owner.viewModel, node, define, input, value)
}

/** Draws [value] as colours, images or an app when [selectType] is one of those; otherwise nothing. */
@Composable
fun renderSelectContent(value: String?, selectType: SelectType) {
    ArgRowUi.renderSelectContent(value ?: "", selectType)
}

/** The small icon buttons' contents of [NodeEditDialog]. */
object NodeEditButtons {
    val typeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.HelpOutline, null, Modifier.size(18.dp), MaterialTheme.colorScheme.outline)
    }
    val remarkButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Edit, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
    }
    val errorButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.ErrorOutline, null, Modifier.size(18.dp), MaterialTheme.colorScheme.error)
    }
    val editButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Edit, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
    }
    val decoratorButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Outlined.HelpOutline, null, Modifier.size(18.dp), MaterialTheme.colorScheme.outline)
    }
}
