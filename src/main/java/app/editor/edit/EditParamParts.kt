package app.editor.edit

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.core.node.SelectType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.expr.parse.OperatorRegistry
import app.expression.eval.VariantConfig
import app.expression.eval.VariantRegistry
import app.overlay.ActionCoroutine
import app.publish2.DialogController
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.data.model.ScriptArg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The expected failure of an expression: the parser reports bad text with IllegalStateException. */
typealias DataException = IllegalStateException

/** Prints the stack trace of an unexpected failure (the app has no build flag here to check). */
fun Throwable.printStackTraceInDebug() = printStackTrace()

/** Compiles expression text against a variable registry into a call that evaluates it. */
object ExpressionEvaluator {
    fun compile(expression: String, registry: VariantRegistry): () -> Any? =
        { OperatorRegistry.evaluate(registry, expression) }
}

/** The text EditParamDialog edits; the gesture recorder (ActionCoroutine level 2) writes the recorded gesture here. */
var EditParamDialog.gestureText: String
    get() = textState.value
    set(value) { textState.value = value }

/** Records a gesture on screen (ActionCoroutine level 2) and puts it into the dialog's text. */
fun EditParamDialog.selectGesture() {
    CoroutineScope(Dispatchers.Main).launch { ActionCoroutine(this@selectGesture, 2).run() }
}

/**
 * The value-mode field of EditParamDialog: [InputValue] with [support] (the default value) as the
 * subtitle. [onPick] opens the picker of the select type; its result goes to [onPicked].
 */
@Composable
fun inputValue(
    label: String,
    value: String,
    type: ParamType,
    support: String?,
    onPick: (((String) -> Unit) -> Unit)?,
    options: Map<*, *>?,
    onValue: (String) -> Unit,
    onPicked: (String) -> Unit,
) {
    // InputValue reads value once; a pick makes it anew so that it shows the picked value.
    val picks = androidx.compose.runtime.remember { androidx.compose.runtime.mutableIntStateOf(0) }
    androidx.compose.runtime.key(picks.intValue) {
        InputValue(label, value, type, support, onPick?.let { pick -> { _: String -> pick { onPicked(it); picks.intValue++ } } }, options, null, onValue)
    }
}

/**
 * The tags above the expression field: operators, script args and variables. A tag is put in at
 * the cursor of [state] and the braced text goes to [onResult].
 */
@Composable
fun renderVariables(
    onResult: (String) -> Unit,
    dialog: EditParamDialog,
    args: List<ScriptArg>,
    variants: List<VariantConfig>,
    state: MutableState<TextFieldValue>,
) {
    val insert: (String) -> Unit = { token ->
        val v = state.value
        val text = v.text.substring(0, v.selection.min) + token + v.text.substring(v.selection.max)
        state.value = TextFieldValue(text, TextRange(v.selection.min + token.length))
        onResult("{$text}")
    }
    dialog.variantTags("运算符", EditParamDialog.expressionTokens, null, insert)
    dialog.variantTags("参数", args.map { it.key }, null) { insert("\$#$it") }
    dialog.variantTags("变量", variants.map { it.key }, null) { insert("\$$it") }
}

/** The expression field ([editParamExpressContent]): it edits the text without braces, and hands on the braced text. */
@Composable
fun BoxScope.EditParamContent(state: MutableState<TextFieldValue>, title: String, onResult: (String) -> Unit) =
    editParamExpressContent(title, { onResult(it as String) }, state)(this)

/** A plain message dialog with a title, a text and one confirm button. */
class TitledEasyDialog(val title: String, val content: String, val confirm: String)

fun DialogController.showDialog(dialog: TitledEasyDialog) =
    showDialog(dialog.title, dialog.content, dialog.confirm, cancel = null)

/** The value EditArg edits; the gesture recorder (ActionCoroutine level 3) writes the recorded gesture here. */
var EditArg.intent: String
    get() = value
    set(v) { value = v }

/** Records a gesture on screen (ActionCoroutine level 3) and puts it into the arg's value. */
fun EditArg.selectGesture() {
    CoroutineScope(Dispatchers.Main).launch { ActionCoroutine(this@selectGesture, 3).run() }
}

/** The name a select type shows in EditArg's type menu. */
val SelectType.typeName: String get() = showName

/**
 * EditArg's value field: [InputValue] labelled [param], with [defaultValue] as the subtitle (taking
 * it goes to [onInitValueChange]). [onClickAction] opens the picker of the select type, [options]
 * the custom options.
 */
@Composable
fun TextField(
    param: String,
    value: String,
    onValueChange: (String) -> Unit,
    type: ParamType = ParamType.Text,
    defaultValue: String? = null,
    onClickAction: (((String) -> Unit) -> Unit)? = null,
    options: Map<*, *>? = null,
    onInitValueChange: (String) -> Unit = onValueChange,
) {
    InputValue(param, value, type, defaultValue, onClickAction?.let { pick -> { _: String -> pick(onValueChange) } }, options, null) {
        if (it == defaultValue) onInitValueChange(it) else onValueChange(it)
    }
}

/**
 * A labelled drop-down of [items] showing [value]; picking one hands it to [onValueChange] and
 * closes the menu.
 */
@Composable
fun <T> ExposedDropdownMenu(
    participant: String,
    items: List<T>,
    text: (T) -> String,
    value: T,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onValueChange: (T) -> Unit,
) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(participant, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(text(value), style = MaterialTheme.typography.bodyLarge)
    }
    DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }) {
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(text(item)) },
                onClick = {
                    onValueChange(item)
                    onExpandedChange(false)
                },
            )
        }
    }
}

/**
 * One row of [StringList]: [item] gives the row's content, and [TextField] edits the row's string
 * in place.
 */
class StringListScope internal constructor(private val list: MutableList<String>, private val index: Int) {
    internal var row: (@Composable () -> Unit)? = null

    fun item(content: @Composable StringListScope.() -> Unit) {
        row = { content() }
    }

    @Composable
    fun TextField(param: String) {
        OutlinedTextField(
            value = list[index],
            onValueChange = { list[index] = it },
            label = { Text(param) },
        )
    }
}

/**
 * An editable list of strings under [title]: [itemContent] builds each row and gets the row's
 * remove action; each row also has a delete button, and an add button appends an empty string.
 */
@Composable
fun StringList(list: MutableList<String>, title: String, itemContent: StringListScope.(onDismiss: () -> Unit) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        list.indices.forEach { i ->
            val scope = StringListScope(list, i)
            scope.itemContent { list.removeAt(i) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) { scope.row?.invoke() }
                IconButton(onClick = { list.removeAt(i) }) {
                    Icon(Icons.Outlined.Delete, contentDescription = null)
                }
            }
        }
        TextButton(onClick = { list.add("") }) { Text("添加") }
    }
}
