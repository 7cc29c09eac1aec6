package app.editor.edit

import androidx.compose.foundation.layout.BoxScope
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
    InputValue(label, value, type, support, onPick?.let { pick -> { _: String -> pick(onPicked) } }, options, null, onValue)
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
    dialog.variantTags("参数", args.map { it.key }, null, insert)
    dialog.variantTags("变量", variants.map { it.key }, null, insert)
}

/** The expression field ([editParamExpressContent]): it edits the text without braces, and hands on the braced text. */
@Composable
fun BoxScope.EditParamContent(state: MutableState<TextFieldValue>, title: String, onResult: (String) -> Unit) =
    editParamExpressContent(title, { onResult(it as String) }, state)(this)

/** A plain message dialog with a title, a text and one confirm button. */
class TitledEasyDialog(val title: String, val content: String, val confirm: String)

fun DialogController.showDialog(dialog: TitledEasyDialog) =
    showDialog(dialog.title, dialog.content, dialog.confirm, cancel = null)
