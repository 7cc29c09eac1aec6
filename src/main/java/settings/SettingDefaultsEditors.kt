package settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.NodeInputDefine
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.data.model.defaultNodeArgs

/**
 * The editors SettingDefaultsDialog opens over itself: one text field per input, seeded with the
 * values given; confirming hands the edited map back through onDismiss.
 */
class DefaultInputsDialog(
    dialogRepo: DialogController,
    private val title: String,
    private val defines: List<NodeInputDefine>,
    values: Map<String, String>,
) : BaseDialog(dialogRepo) {
    private val edited = mutableStateMapOf<String, String>().apply { putAll(values) }

    override fun getTitle(): String = title
    override fun getKey2(): String = "DefaultInputsDialog"
    override fun isDismissOnBack(): Boolean = true

    override fun onLoad() {
        onDismiss!!.invoke(edited.toMap())
    }

    @Composable
    override fun ColumnScope.ContentView() {
        defines.forEach { define ->
            OutlinedTextField(
                value = edited[define.key] ?: "",
                onValueChange = { edited[define.key] = it },
                label = { Text(define.showName) },
                supportingText = { Text(define.description) },
            )
        }
    }
}

/** Edits one node input; the new value goes into inputOverrides, where it shadows the node default. */
internal fun SettingDefaultsDialog.openInputEditor(key: String, inputOverrides: SnapshotStateMap<String, String>) {
    val define = nodeDefine.inputDefines?.find { it.key == key } ?: return
    val value = inputOverrides[key] ?: defaultNodeArgs[nodeDefine.type]?.inputs?.get(key) ?: define.defaultValue
    DefaultInputsDialog(dialogRepo, define.showName, listOf(define), mapOf(key to value)).show({ result ->
        @Suppress("UNCHECKED_CAST")
        (result as? Map<String, String>)?.get(key)?.let { inputOverrides[key] = it }
    }, fullScreen)
}

/** Edits all inputs of a decorator at once; onUpdate receives the edited values by key. */
internal fun SettingDefaultsDialog.openDecoratorEditor(
    define: DecoratorDefine<*>,
    initial: Map<String, String>,
    onUpdate: (Map<String, String>) -> Unit,
) {
    DefaultInputsDialog(dialogRepo, define.showName, define.inputDefines, initial).show({ result ->
        @Suppress("UNCHECKED_CAST")
        (result as? Map<String, String>)?.let(onUpdate)
    }, fullScreen)
}

/** Writes a decorator's edited inputs back into its config, keeping whether it is switched on. */
internal fun SettingDefaultsDialog.onUpdateInputs(define: DecoratorDefine<*>, inputs: Map<String, String>) {
    when (define) {
        delayDefine -> delayState.value = DelayConfig(
            enable = getDelayConfig()?.enable ?: false,
            preDelay = inputs["preDelay"] ?: "",
            postDelay = inputs["postDelay"] ?: "",
        )
        timeoutDefine -> timeoutState.value = TimeoutConfig(
            enable = timeoutState.value?.enable ?: false,
            timeout = inputs["timeout"] ?: "",
        )
        repeatDefine -> setRepeatConfig(
            RepeatConfig(
                enable = getRepeatConfig()?.enable ?: false,
                times = inputs["times"] ?: "",
                interval = inputs["interval"] ?: "",
                until = inputs["until"] ?: "",
                once = inputs["once"],
            )
        )
    }
}

/** The dialog's own confirm button: reports the defaults as onLoad does, then closes. */
internal fun SettingDefaultsDialog.ok() {
    onLoad()
    dismiss()
}
