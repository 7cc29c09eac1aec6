/*
 * Packs thirty small no-argument callbacks into one class: invoke switches on kind, casts arg0 and
 * arg1 to the types that branch expects and runs it. Each instance therefore needs a kind and a
 * pair of values that match. Most branches open a dialog, write a Compose state or pass a captured
 * value to a callback, then return Unit. A few return data instead: a Float duration, a Boolean, a
 * name-to-index map, a regex match or a text description of a parsed expression. Any kind outside
 * 0 to 28 falls to the clipboard branch.
 */
package settings

import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import app.ads2.AdHelper
import app.util.AppInfo
import app.ui.compose.DispatchLambda as ResultCallback
import com.evdanix.app.zalnebex.core.node.DecoratorDefine
import com.evdanix.app.zalnebex.core.node.MarkerKeys
import com.evdanix.app.zalnebex.core.node.NodeDefine
import com.evdanix.app.zalnebex.core.node.encode
import com.evdanix.app.zalnebex.data.model.Component
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ScriptArg
import com.evdanix.app.zalnebex.data.model.Session
import app.ui.widgets.BaseDialog
import app.ui.widgets.DialogCallback
import app.ui.widgets.LambdaDispatch as DialogResultHandler
import app.ui.widgets.DialogState
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.EditScriptDialog
import app.ui.widgets.RecognizeDownloader
import app.ui.widgets.SelectFolderIconDialog
import app.editor.edit.EditParamDialog as ArgEditDialog
import app.editor.edit.BatchEditDialog
import app.editor.edit.ChooseNode
import app.editor.edit.SelectColor as ColorFieldState
import app.editor.edit.EditArg
import app.editor.edit.EditComponentDialog
import app.editor.edit.EditScriptArgs
import app.editor.edit.SnippetInsertLambda
import app.editor.edit.FuncParamDialog
import app.editor.edit.ExpFuncData as FuncParamResult
import app.editor.edit.NodeEditDialog
import app.editor.edit.SelectAppPage
import app.expr.parse.ExpressionParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import app.overlay2.PositionVariantMark
import app.editor.FlowNode
import app.shortcut.ShortCutView
import app.actions.SuspendTask
import ui.editor.canvas.NodeTreeMap
import app.expression.eval.VariantConfig
import app.expression.eval.VariantRegistry
import ui.dialogs.DialogsViewModel

/**
 * 按 kind 分派的无参回调，arg0、arg1 为捕获的两个值。
 */
class SwitchAction(val kind: Int, val arg0: Any?, val arg1: Any?) : Function0<Any?> {
    /**
     * A kind paired with the wrong argument types fails with a ClassCastException at the first
     * cast in its branch.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return run {
                val settingsDialog = arg0 as SettingDefaultsDialog
                val argName = arg1 as String
                // arg1 is matched against the keys of the node definition's inputs, and the first
                // match wins.
                val define = settingsDialog.nodeDefine.inputDefines?.firstOrNull { it.key == argName }
                if (define != null) {
                    // The editor opens prefilled with the current override for this input, or an
                    // empty string if there is none. Its result goes to ResultCallback kind 16
                    // with the settings dialog and the input name.
                    ArgEditDialog(
                        settingsDialog.dialogRepo,
                        define.showName,
                        define.type,
                        settingsDialog.inputOverrides[argName] ?: "",
                        null,
                        define::getShowValue,
                        define.selectType,
                        define.intRange,
                        define.nullable,
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        null,
                        null,
                        emptyList(),
                        emptyList(),
                        emptyList(),
                        null,
                        null
                    ).show({ ResultCallback(16, settingsDialog, argName)(it) }, settingsDialog.inOverlay)
                    return@run Unit
                } else {
                    // An unknown input name opens no editor and only shows an error carrying the
                    // name.
                    settingsDialog.showError("参数不存在：" + argName)
                    return@run Unit
                }
            }

            1 -> return run {
                // 月数按每月 30.5 天折算成毫秒，再加上毫秒数
                val timeoutMs = arg0 as MutableLongState
                val timeoutMonths = arg1 as MutableIntState
                // All arithmetic is in Float. One month is 30.5 × 24 × 3600 × 1000 = 2,635,200,000
                // ms, so 2 months and 500 ms give about 5.27e9, rounded to Float precision.
                timeoutMs.longValue.toFloat() + timeoutMonths.intValue * 30.5f * 24.toFloat() * 60 * 60 * 1000
            }

            // Forwards only the session's id, not the session itself.
            2 -> return (arg0 as (Any?) -> Unit).invoke((arg1 as Session).id)
            3 -> {
                (arg1 as MutableState<Goods?>).value = (arg0 as Goods?)
                return Unit
            }
            // Builds a map from every alternative JSON name on the descriptor's elements to that
            // element's index. An element is read only when it carries exactly one JsonNames
            // annotation, because singleOrNull yields nothing for zero or several.
            4 -> return run {
                val thisDescriptor = arg0 as SerialDescriptor
                val json = arg1 as Json
                val types: MutableMap<String, Int> = mutableMapOf<String, Int>()
                val elementCount = thisDescriptor.elementsCount
                for (i in 0 until elementCount) {
                    for (name in thisDescriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names ?: emptyArray()) {
                        val entryType = if (thisDescriptor.kind == SerialKind.ENUM) "enum value" else "property"

                        // A name seen before throws, whether it came from another element or
                        // earlier on the same one. For example, element 0 naming "a" and element 1
                        // naming "a" fails at element 1, and the message cites element 0.
                        if (name in types) {
                            throw kotlinx.serialization.SerializationException(
                                "The suggested name '$name' for $entryType ${thisDescriptor.getElementName(i)} is already one of the names for $entryType " +
                                        "${thisDescriptor.getElementName(types.getValue(name))} in $thisDescriptor",
                            )
                        }
                        types[name] = i
                    }
                }
                // With no alternative names at all, a plain empty map is returned in place of the
                // mutable one.
                return@run types.ifEmpty {
                    emptyMap()
                }
            }

            // onDismiss must be set, or the non-null assertion throws.
            5 -> return (arg0 as SelectFolderIconDialog).onDismiss!!.invoke((arg1 as String))
            6 -> return run {
                val folderDialog = arg0 as EditFolderDialog
                val scope = arg1 as CoroutineScope
                // The delete runs in the given scope while the dialog repository shows a loading
                // text.
                folderDialog.dialogRepo.launchWithText(scope, "删除中") { folderDialog.deleteFolder() }
                return@run Unit
            }

            7 -> return run {
                val scriptDialog = arg0 as EditScriptDialog
                val isOpen = arg1 as MutableState<Boolean>
                // The open flag is cleared first, so the current menu closes before the new folder
                // dialog appears. Its result comes back through DialogCallback kind 1.
                isOpen.value = false
                EditFolderDialog(scriptDialog.dialogRepo, null, scriptDialog.scriptRepo, scriptDialog.folderRepo)
                    .show(DialogCallback(scriptDialog, 1), scriptDialog.inOverlay)
                return@run Unit
            }

            8 -> return (arg0 as (Bitmap) -> Unit).invoke(arg1 as Bitmap)
            9 -> {
                // The task is launched on the IO dispatcher in a new scope that nothing here keeps
                // or cancels.
                CoroutineScope(Dispatchers.IO).launch(block = SuspendTask(arg1 as AdHelper, arg0 as RecognizeDownloader, null, 21))
                return Unit
            }

            10 -> return run {
                val views = arg0 as List<ShortCutView>
                val script = arg1 as Script
                // True when any shortcut view already refers to a script with the same id.
                views.any { it.script.id == script.id }
            }

            11 -> return run {
                val thisViewModel = arg0 as DialogsViewModel
                val dialogState = arg1 as DialogState
                // Drops this dialog state from the loading queue, which ends its loading entry.
                thisViewModel.dialogRepo.loadingQueue.remove(dialogState)
                return@run Unit
            }

            12 -> return (arg0 as NodeTreeMap).listener(arg1 as FlowNode)
            // kotlin.text.Regex.findAll's first-match lambda (R8 merged it here).
            13 -> return (arg0 as Regex).find(arg1 as String)
            14 -> return (arg0 as (FlowNode) -> Unit).invoke((arg1 as FlowNode))
            15 -> return run {
                val vm = arg0 as BatchEditDialog
                val thisDialog = arg1 as MutableState<Boolean>
                thisDialog.value = false
                // The filter is tested before it is set to null, so the inputs are cleared only
                // when a filter had been chosen.
                if (vm.selectedFilter != null) {
                    vm.inputValues.clear()
                }
                vm.selectedFilter = null
                Unit
            }

            16 -> return run {
                (arg0 as ChooseNode).emitNodeConfig((arg1 as NodeDefine).type, null)
                Unit
            }

            17 -> return run {
                (arg0 as ChooseNode).emitNodeConfig("com", (arg1 as Component).name)
                Unit
            }

            18 -> {
                (arg0 as EditComponentDialog).markers.remove((arg1 as MarkerKeys))
                return Unit
            }
            19 -> {
                (arg0 as EditComponentDialog).outputs.remove((arg1 as String))
                return Unit
            }
            20 -> return (arg0 as (Any?) -> Unit).invoke((arg1 as VariantConfig).key)
            21 -> return run {
                val registry = arg0 as VariantRegistry
                val fieldState = arg1 as MutableState<TextFieldValue>
                try {
                    // Parses the field's current text against the registry and describes the
                    // result. Types are tested in order: boolean, quoted text, offset, int, float,
                    // and the first match picks the label.
                    val parser = ExpressionParser(registry, fieldState.value.text)
                    val result = parser.parse()
                    if (result.hasBoolean) {
                        "[布尔] ${result.getBooleanValue()}"
                    } else if (result.isQuoted) {
                        val stringValue = result.stringValue!!
                        "[文本] $stringValue"
                    } else if (result.hasOffset) {
                        "[坐标] ${result.getOffsetValue().encode()}"
                    } else if (result.hasInt) {
                        "[整数] ${result.getIntValue()}"
                    } else if (result.hasFloat) {
                        "[小数] ${result.getFloatValue()}"
                    } else {
                        // A result of no known type throws here, and the catch below turns it into
                        // text, so this branch always returns a String.
                        error("未知类型")
                    }
                } catch (e: Exception) {
                    // Any parse failure becomes its message, or a fixed fallback when the message
                    // is null.
                    e.message ?: "未知错误"
                }
            }

            22 -> return run {
                val argDialog = arg0 as ArgEditDialog
                val function = arg1 as Function3<*, *, *, *>
                // The three-argument callback is wrapped in SnippetInsertLambda kind 8 and handed
                // to a new function-parameter dialog.
                FuncParamDialog(argDialog.dialogRepo).show(SnippetInsertLambda(8, function as (String, Boolean, Int) -> Unit), true)
                Unit
            }

            23 -> return run {
                val coords = arg0 as SnapshotStateList<String>
                val application = arg1 as (IntOffset) -> Unit
                // Only the first two entries are read, and the list must hold at least two. Text
                // that is not an integer after trimming counts as 0, so [" 12 ", "x"] gives (12,
                // 0).
                val currentX = coords[0].trim().toIntOrNull() ?: 0
                val currentY = coords[1].trim().toIntOrNull() ?: 0
                val handler = DialogResultHandler(14, coords, application)
                // The marker is first placed at the current coordinates, then given handler kind
                // 14 for later moves, and only then enabled.
                PositionVariantMark.offsetState.value = IntOffset(currentX, currentY)
                PositionVariantMark.onOffsetChanged = handler
                PositionVariantMark.enabledState.update { true }
            }

            24 -> return run {
                val coords = arg0 as SnapshotStateList<String>
                val isBeingBound = arg1 as MutableState<Boolean>
                // The marker is moved only while the coordinates are bound to it; otherwise the
                // edit leaves the marker where it is.
                if (isBeingBound.value) {
                    val currentX = coords[0].trim().toIntOrNull() ?: 0
                    val currentY = coords[1].trim().toIntOrNull() ?: 0
                    PositionVariantMark.offsetState.value = IntOffset(currentX, currentY)
                }
                return@run Unit
            }

            25 -> return run {
                val argsHost = arg0 as EditScriptArgs
                val definition = arg1 as ScriptArg
                // The argument editor's result goes to handler kind 16 with the host and the
                // edited definition.
                EditArg(argsHost, argsHost.dialogRepo, definition)
                    .show({ DialogResultHandler(16, argsHost, definition)(it) }, true)
                return@run Unit
            }

            // Hands the chosen function data to onDismiss, which must be set.
            26 -> return (arg0 as FuncParamDialog).onDismiss!!.invoke((arg1 as FuncParamResult))
            27 -> {
                (arg0 as NodeEditDialog).viewModel.showMessageDialog((arg1 as DecoratorDefine<*>).showName, arg1.description)
                return Unit
            }
            // Only the app's package name is passed to onDismiss, which must be set.
            28 -> return (arg0 as SelectAppPage).onDismiss!!.invoke((arg1 as AppInfo).packageName)
            else -> return (arg0 as ClipboardManager).setText(AnnotatedString((arg1 as ColorFieldState).pointerPos.value.toString()))
        }
    }
}
