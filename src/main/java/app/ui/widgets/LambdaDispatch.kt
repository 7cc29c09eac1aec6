/*
 * Routes a one-argument callback to one of many bodies chosen by an integer index, with two
 * captured values supplying the objects each body works on. Callers build a LambdaDispatch with an
 * index and its pair, then invoke it with the event value, such as a clock, touch event, script,
 * arg list, key, text position, offset or Boolean. Bodies update view models and repositories,
 * open or dismiss dialogs, or record a press. Case 27 builds a second LambdaDispatch with index
 * 28, so that a saved recording is written into the chosen script's main component.
 */
package app.ui.widgets

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.savedstate.serialization.SavedStateConfiguration
import com.parse.ParseObject
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.core.node.Export
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.NodeConfig
import com.evdanix.app.zalnebex.core.node.RepeatConfig
import com.evdanix.app.zalnebex.core.node.SelectType
import com.evdanix.app.zalnebex.core.node.TimeoutConfig
import com.evdanix.app.zalnebex.core.node.delayDefine
import com.evdanix.app.zalnebex.core.node.repeatDefine
import com.evdanix.app.zalnebex.core.node.timeoutDefine
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg
import com.evdanix.app.zalnebex.data.parse.ParseComponent
import app.ui.compose.DispatchLambda
import app.ui.compose.ListItemGetter
import app.clicker.control.ClickerViewModel
import app.clicker.control.Throttler
import app.publish2.ScriptRepository
import picker.NodePicker
import ui.controller.ControllerState
import ui.controller.ScriptEditorViewModel
import app.editor.edit.ArgKeyMatcher
import app.editor.edit.ComponentsDialog
import app.editor.edit.ComponentsDialogLambda
import app.editor.edit.EditArg
import app.editor.edit.EditComponentDialog
import app.editor.edit.EditOutput
import app.editor.edit.EditParamDialog
import app.editor.edit.EditScriptArgs
import app.editor.edit.FunctionDescriptionDialog
import app.editor.edit.NodeEditDialog
import app.editor.edit.SelectAppPage
import app.editor.edit.SelectComponentView
import app.editor.edit.SelectImageDialog
import app.editor.edit.VariantsDialog
import ui.alarm.ComposeLambda
import app.util.AppInfo
import app.util.MappingFunction
import app.util.ParseQueries
import app.expression.eval.VariantConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose body is chosen by [caseIndex]; [first] and [second] are the captured values.
 */
class LambdaDispatch(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * The result depends on the case: cases 1 and 26 return a Boolean telling the caller whether
     * the touch was consumed, case 6 returns a looked-up value or null, and every other case
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each case casts first, second and arg to the types it expects, so a caseIndex paired
        // with the wrong captured values fails with a ClassCastException. Any index without a
        // branch (those with no caller left were cut) falls through to the last branch.
        return when (caseIndex) {
            0 -> {
                val dialog = first as TimerDialog
                val clock = second as Clock
                dialog.saveClock(clock)
                Unit
            }
            1 -> {
                val state = first as ControllerState
                val onTouch = second as () -> Unit
                val event = arg as MotionEvent
                // Action 0 is MotionEvent.ACTION_DOWN, so only the first touch of a gesture can
                // count. It counts only while the controller is running and not paused; moves,
                // lifts and touches while paused return false and skip onTouch.
                val consumed = state.isRunning && !state.isPaused && event.action == 0
                if (consumed) {
                    onTouch.invoke()
                }
                consumed
            }
            2 -> {
                val viewModel = first as ScriptEditorViewModel
                // The callback is nullable. When it is present, it runs only after both the folder
                // and the script selection have been made.
                val onSelected = second as (() -> Unit)?
                val script = arg as Script
                viewModel.controllerRepo.selectFolder(script.folderId)
                viewModel.controllerRepo.selectScript(script.id)
                onSelected?.invoke()
                Unit
            }
            3 -> {
                val viewModel = first as ScriptEditorViewModel
                val script = second as Script
                // The whole list replaces the arguments stored for this script's id.
                val args = arg as List<ScriptArg>
                viewModel.scriptRepo.updateScriptArgs(script.id, args)
                Unit
            }
            6 -> {
                val component = first as Component
                val config = second as NodeConfig
                val key = arg as String
                // Both lookups must hit for a value to come back. For example, with key "speed",
                // an export for "speed" and a variant "speed" with value 5, the result is 5 unless
                // config.inputs has its own "speed" entry. A missing export or variant gives null.
                val export = component.exports.firstOrNull { it.variant == key }
                if (export != null) {
                    val variantConfig = component.variants.firstOrNull { it.key == key }
                    if (variantConfig != null) {
                        config.inputs[key] ?: variantConfig.value
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            13 -> {
                val text = first as AnnotatedString
                val dialog = second as EditParamDialog
                val index = arg as Int
                // A zero-length range at the tapped character finds the annotations that cover
                // that position. The description dialog opens only when the tap lands on annotated
                // text.
                if (text.getStringAnnotations(index, index).firstOrNull() != null) {
                    FunctionDescriptionDialog(dialog.dialogRepo).show(null, true)
                }
                Unit
            }
            14 -> {
                val list = first as SnapshotStateList<String>
                val onChange = second as (String) -> Unit
                val offset = arg as IntOffset
                // The list must already hold at least two entries, or the indexed writes throw.
                // For example, IntOffset(12, 40) stores "12" and "40" and reports "(12, 40)".
                list[0] = offset.x.toString()
                list[1] = offset.y.toString()
                onChange("(${list[0]}, ${list[1]})")
                Unit
            }
            16 -> {
                // settings.SwitchAction kind 25: the edited arg (EditArg's result) replaces the one
                // with the old key, and the list is saved. A failed check or the close button reports a
                // Boolean (the check's message is already shown): nothing changes.
                val editArgs = first as EditScriptArgs
                val oldArg = second as ScriptArg
                val newArg = arg as? ScriptArg ?: return Unit
                // indexOfFirst gives -1 when no arg has the old key. In that case the new arg is
                // not added, but the unchanged list is still saved.
                val idx = editArgs.args.indexOfFirst(ArgKeyMatcher(oldArg))
                if (idx >= 0) editArgs.args[idx] = newArg
                // toList hands onSave a copy, so later edits to args do not change what was saved.
                editArgs.onSave(editArgs.nameState.value, editArgs.args.toList())
                Unit
            }
            22 -> {
                val view = first as SelectComponentView
                val value = second as String
                // onDismiss must be set before this runs. The !! throws a NullPointerException if
                // it is null.
                view.onDismiss!!.invoke(value)
                Unit
            }
            24 -> {
                val variants = first as List<VariantConfig>
                val dialog = second as VariantsDialog
                // On false, or with an empty list, nothing is sent. On true, each variant goes to
                // the callback in list order with both extra arguments null, and nothing happens
                // if no callback is set.
                if (arg as Boolean) {
                    for (variant in variants) {
                        dialog.callback?.invoke(variant, null, null)
                    }
                }
                Unit
            }
            26 -> {
                val throttler = first as Throttler
                val onTouch = second as () -> Unit
                val event = arg as MotionEvent
                // Same ACTION_DOWN test as case 1, but gated only by the throttler's enabled flag.
                val consumed = throttler.enabled && event.action == 0
                if (consumed) {
                    onTouch.invoke()
                }
                consumed
            }
            27 -> {
                val viewModel = first as ClickerViewModel
                val config = second as NodeConfig
                // A false result leaves the config and the recording state untouched, so recording
                // is not stopped on that path.
                if (arg as Boolean) {
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Date(System.currentTimeMillis()))
                    // With script generation on, the encoded config is offered as a new script
                    // under a unique name. Saving that dialog runs case 28 with the recorded node.
                    // Otherwise the config is named with the timestamp and handed to NodePicker.pending,
                    // if one is set. Recording is stopped on either path.
                    if (viewModel.settingsState.recordStatus.value.generateScript) {
                        // The node is encoded to a String before the dialog opens, and that String
                        // is what case 28 later writes.
                        val record = config.encode()
                        val newScriptName = ScriptRepository.uniqueScriptName("录制_1", viewModel.recordState.scriptListFlow.value)
                        // The dialog receives the prefilled name and the timestamp. Boolean
                        // results from the dialog are ignored, and any other result is passed to
                        // case 28 as the Script to update.
                        EditScriptDialog(
                            viewModel.controllerState,
                            null,
                            viewModel.recordState,
                            viewModel.folderState,
                            viewModel.taskState,
                            newScriptName,
                            time
                        ).show({ if (it !is Boolean) LambdaDispatch(28, viewModel, record)(it) }, true)
                    } else {
                        // The name is set on the config object itself before it goes to the
                        // waiting picker. If no picker is pending, the renamed config is dropped.
                        config.name = "录制于$time"
                        NodePicker.pending?.complete(config)
                    }
                    viewModel.settingsState.setRecording(false, false)
                }
                Unit
            }
            28 -> {
                val viewModel = first as ClickerViewModel
                val node = second as String
                val script = arg as Script
                // The script is deselected before its components change and selected again
                // afterwards by id, so the update happens while no script is selected.
                viewModel.taskState.selectScript(null)
                // copy keeps the main component's id and other fields and replaces only the node.
                // Variants and images therefore carry over unchanged into both updates.
                val updated = script.mainComponent.copy(node = node)
                viewModel.componentState.updateVariants(updated.id, node, updated.variants, updated.images)
                // The recorded component is stored with an empty list as the third argument.
                viewModel.recordState.updateScriptComponents(script.id, updated, emptyList())
                viewModel.taskState.selectScript(script.id)
                Unit
            }
            else -> {
                // Both refs are shared with whoever built this dispatcher, so each press
                // overwrites the values they read.
                val pressTime = first as Ref.LongRef
                val pressPosition = second as Ref.LongRef
                val offset = arg as Offset
                // uptimeMillis counts milliseconds since boot, not wall-clock time. packedValue
                // stores the offset's two floats in one Long.
                pressTime.element = SystemClock.uptimeMillis()
                pressPosition.element = offset.packedValue
                Unit
            }
        }
    }
}
