package app.editor.edit

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.editor.FlowNode
import app.editor.ScriptEditorViewModel
import app.expression.eval.VariantConfig
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.util.ImageSource
import app.util.ScriptImageCache
import app.zalnebex.util.AppUtils
import com.evdanix.app.zalnebex.core.node.ParamType
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg

/** The node's delay and repeat settings, under the getter names the batch editor uses. */
fun FlowNode.getDelayConfig() = delayConfig
fun FlowNode.getRepeatConfig() = repeatConfig

/** A script image's thumbnail: the image itself, from the local copy or the image server. */
suspend fun AppUtils.Companion.getAppBitmap(path: String): Bitmap? = ScriptImageCache.loadBitmap(path, ImageSource.none)

/** Whether the service screen is taller than wide (see AppUtils.isVertical()). */
val AppUtils.Companion.isVertical: Boolean
    @Composable get() = isVertical()

/**
 * The parameter editor opened from the batch editor: the same dialog as a node's parameter
 * ([EditParamDialog]), fed with the batch editor's lists.
 */
@Suppress("UNCHECKED_CAST")
fun InputEditDialog(
    dialogRepo: DialogController,
    showName: String,
    type: ParamType,
    text: String,
    initialValue: String?,
    onResult2: ((String) -> Any?)?,
    selectType: SelectType,
    range: IntRange?,
    strict: Boolean,
    args: List<*>?,
    variants: List<*>,
    images: List<*>,
    components: List<*>,
    primaryComponent: Component?,
    secondaryComponent: Component?,
    favComponents: List<*>,
    systemComponents: List<*>,
    scripts: List<*>,
    onEdit: ((Component?, List<String>) -> Unit)?,
    onChange: ((VariantConfig) -> Unit)?,
) = EditParamDialog(
    dialogRepo, showName, type, text, initialValue, onResult2, selectType, range, strict,
    (args ?: emptyList<ScriptArg>()) as List<ScriptArg>,
    variants as List<VariantConfig>,
    images as List<String>,
    components as List<Component>,
    primaryComponent, secondaryComponent,
    favComponents as List<Component>,
    systemComponents as List<Component>,
    scripts as List<Script>,
    onEdit, onChange,
)

/** Asks for a line of text, prefilled with [message]; [onPositive] gets what was typed. */
fun ScriptEditorViewModel.inputMessage(
    title: String,
    message: String?,
    minLines: Int,
    onPositive: (String) -> Unit,
) {
    InputMessageDialog(dialogs, title, message ?: "", minLines).show({ onPositive(it as String) }, false)
}

/** A text field dialog; confirming hands the text to the caller. */
class InputMessageDialog(
    dialogRepo: DialogController,
    private val title: String,
    text: String,
    private val minLines: Int,
) : BaseDialog(dialogRepo) {
    val textState = mutableStateOf(text)

    override fun getKey2(): String? = "InputMessage"
    override fun getTitle(): String? = title

    @Composable
    override fun ColumnScope.ContentView() {
        OutlinedTextField(
            value = textState.value,
            onValueChange = { textState.value = it },
            modifier = Modifier.fillMaxWidth(),
            minLines = minLines,
        )
    }

    override fun onLoad() {
        onDismiss!!.invoke(textState.value)
    }
}
