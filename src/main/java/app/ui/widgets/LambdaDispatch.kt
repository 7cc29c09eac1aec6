package app.ui.widgets

import app.actions.ContentLambda
import app.adapters.IndexedLambda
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
import androidx.compose.runtime.saveable.serialization.a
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
import ui.controller.ControllerState
import controller.ScriptEditorViewModel
import app.editor.edit.ArgKeyMatcher
import app.editor.edit.ComponentEditHandler
import app.editor.edit.ComponentLambdas
import app.editor.edit.ComponentsDialog
import app.editor.edit.ComponentsDialogLambda
import app.editor.edit.ContentViewLambdas
import app.editor.edit.EditArg
import app.editor.edit.EditComponentDialog
import app.editor.edit.EditOutput
import app.editor.edit.EditParamDialog
import app.editor.edit.EditScriptArgs
import app.editor.edit.EditorComposables
import app.editor.edit.FunctionDescriptionDialog
import app.editor.edit.NodeEditDialog
import app.editor.edit.SelectAppPage
import app.editor.edit.SelectComponentView
import app.editor.edit.SelectImageDialog
import app.editor.edit.VariantsDialog
import app.ui.compose2.LazyItemContent
import ui.alarm.ComposeLambda
import app.publish.ListItemContent
import recording.ConfigHolder
import repo.ScriptRepository
import repo.TaskUtils
import scripts.ScriptViewModel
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
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each case casts first, second and arg to the types it expects, so a caseIndex paired
        // with the wrong captured values fails with a ClassCastException. Any index outside 0 to
        // 28 falls through to the last branch.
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
                // Action 0 is MotionEvent.ACTION_DOWN. Only a down event while running and not
                // paused calls onTouch, and the returned Boolean tells the caller whether the
                // event was consumed.
                val consumed = state.isRunning && !state.isPaused && event.action == 0
                if (consumed) {
                    onTouch.invoke()
                }
                consumed
            }
            2 -> {
                val viewModel = first as ScriptEditorViewModel
                val onSelected = second as (() -> Unit)?
                val script = arg as Script
                // The folder is selected before the script, then the optional callback runs.
                viewModel.controllerRepo.selectFolder(script.folderId)
                viewModel.controllerRepo.selectScript(script.id)
                onSelected?.invoke()
                Unit
            }
            3 -> {
                val viewModel = first as ScriptEditorViewModel
                val script = second as Script
                val args = arg as List<ScriptArg>
                viewModel.scriptRepo.updateArgs(script.id, args)
                Unit
            }
            4 -> {
                val cache = first as ne.m
                val editor = second as ne.g_2
                // The editor call runs while holding the monitor of the first value, so it cannot
                // overlap with other code that locks the same object.
                synchronized(cache) {
                    editor.c()
                }
                Unit
            }
            5 -> a(first as de.b<Any?>, second as SavedStateConfiguration, arg as Bundle)
            6 -> {
                val component = first as Component
                val config = second as NodeConfig
                val key = arg as String
                // This yields the configured input for key, or the variant's default value when no
                // input is set. It yields null unless the component both exports key and declares
                // a variant for it.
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
            7 -> {
                val viewModel = first as ScriptViewModel
                val script = second as Script
                val args = arg as List<ScriptArg>
                viewModel.scriptRepo.updateArgs(script.id, args)
                // Only modifiable scripts refresh the current node after their args change.
                if (script.modifiable) {
                    viewModel.refreshCurrentNode(true, false)
                }
                Unit
            }
            8 -> {
                val handler = first as ComponentEditHandler
                val state = second as MutableState<String>
                // arg only gates the call. The handler receives the current state value, not arg,
                // and a null arg does nothing.
                if (arg as String? != null) {
                    handler.invoke(state.value)
                }
                Unit
            }
            9 -> {
                val dialog = first as ComponentsDialog
                val dragState = second as LazyDragState
                val scope = arg as LazyListScope
                scope.item(content = EditorComposables.headerItem)
                scope.item(content = composableLambdaInstance(1135942392, true, ComponentsDialogLambda(dialog, 0)) as @Composable LazyItemScope.() -> Unit)
                scope.item(content = composableLambdaInstance(95650553, true, ComponentsDialogLambda(dialog, 1)) as @Composable LazyItemScope.() -> Unit)
                // Item order is the header, two fixed rows, then either the placeholder or one row
                // per filtered component, and the footer last.
                if (dialog.getFilteredComponents().isEmpty()) {
                    scope.item(content = EditorComposables.emptyItem)
                } else {
                    val list = dialog.getFilteredComponents()
                    scope.items(
                        list.size,
                        null,
                        ListItemGetter(list, 20) as (Int) -> Any?,
                        composableLambdaInstance(2039820996, true, LazyItemContent(list, dragState, dialog, 2)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                scope.item(content = composableLambdaInstance(-944641286, true, ComponentsDialogLambda(dialog, 2)) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            10 -> {
                val dialog = first as EditComponentDialog
                val oldMarker = second as MarkerKeys
                val newMarker = arg as MarkerKeys
                val exports = dialog.exports
                // Each non-blank key of the new marker must have an Export. A missing one is added
                // with SelectType.None, and an existing one is never added twice. Exports for keys
                // of the old marker are left in place.
                var key1Found = false
                if (!newMarker.key1.isBlank()) {
                    val iterator = exports.iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as Export).variant == newMarker.key1) {
                            key1Found = true
                            break
                        }
                    }
                    if (!key1Found) {
                        exports.add(Export(newMarker.key1, SelectType.None))
                    }
                }

                val key2 = newMarker.key2
                if (key2 != null && !key2.isBlank()) {
                    val iterator = exports.iterator()
                    var key2Found = false
                    while (iterator.hasNext()) {
                        if ((iterator.next() as Export).variant == newMarker.key2) {
                            key2Found = true
                            break
                        }
                    }
                    if (!key2Found) {
                        exports.add(Export(newMarker.key2!!, SelectType.None))
                    }
                }

                val markers = dialog.markers
                // The old marker is replaced in place, matched by equality. If it is not in the
                // list, the list stays unchanged and newMarker is not appended.
                val index = markers.indexOfFirst { it == oldMarker }
                if (index >= 0) {
                    markers[index] = newMarker
                }
                Unit
            }
            11 -> {
                val dialog = first as EditComponentDialog
                val component = second as Component
                if (arg as Boolean) {
                    val onSave = dialog.onSave
                    // onSave must be set whenever arg is true, even if dialog.component is null.
                    onSave!!
                    val editedComponent = dialog.component
                    if (editedComponent != null) {
                        val repo = dialog.componentRepo
                        val id = component.id
                        val description = editedComponent.description
                        // createWithoutData makes a Parse object that refers to the existing id,
                        // so this save updates that component instead of creating a new one.
                        val parseComponent = ParseObject.createWithoutData(ParseComponent::class.java, id)
                        parseComponent.description = description
                        parseComponent.node = editedComponent.node
                        parseComponent.variants = editedComponent.variants.map { it.encode() }.toMutableList()
                        parseComponent.images = editedComponent.images.toMutableList()
                        parseComponent.exports = editedComponent.exports.map { it.encode() }.toMutableList()
                        parseComponent.outputs = editedComponent.outputs.toMutableList()
                        parseComponent.markers = editedComponent.markers.map { it.encode() }.toMutableList()
                        // saveEventually does not block. Errors go to TaskUtils.handleErrors, and
                        // the local list below is updated right away without waiting for the
                        // server.
                        val task = parseComponent.saveEventually()
                        TaskUtils.handleErrors(task)
                        ParseQueries.updateWhere(
                            repo.components,
                            androidx.navigation.internal.d(id, 7),
                            DispatchLambda(14, editedComponent, description)
                        )
                        // The copy keeps component's id and any fields not listed, and takes the
                        // edited values for the rest.
                        onSave(
                            component.copy(
                                description = editedComponent.description,
                                node = editedComponent.node,
                                variants = editedComponent.variants,
                                exports = editedComponent.exports,
                                outputs = editedComponent.outputs,
                                markers = editedComponent.markers,
                                images = editedComponent.images
                            )
                        )
                    }
                }
                Unit
            }
            12 -> {
                val editOutput = first as EditOutput
                val state = second as MutableState<String>
                val name = arg as String
                // The name is prefixed with a dollar sign, so "x" becomes "$x". The same value
                // goes to the state and to the output.
                state.value = "\$$name"
                val outputVar = state.value
                editOutput.output.value = outputVar
                Unit
            }
            13 -> {
                val text = first as AnnotatedString
                val dialog = second as EditParamDialog
                val index = arg as Int
                // The dialog opens only when the tapped character offset falls inside an annotated
                // range. Taps on plain text are ignored.
                if (text.getStringAnnotations(index, index).firstOrNull() != null) {
                    FunctionDescriptionDialog(dialog.dialogRepo).show(null, true)
                }
                Unit
            }
            14 -> {
                val list = first as SnapshotStateList<String>
                val onChange = second as (String) -> Unit
                val offset = arg as IntOffset
                // The list must already hold at least two entries, x at index 0 and y at index 1.
                // IntOffset(12, 34) reports "(12, 34)".
                list[0] = offset.x.toString()
                list[1] = offset.y.toString()
                onChange("(${list[0]}, ${list[1]})")
                Unit
            }
            15 -> {
                val editArgs = first as EditScriptArgs
                val dragState = second as LazyDragState
                val scope = arg as LazyListScope
                // One leading row comes first, then either the placeholder or one row per derived
                // arg.
                scope.item(content = composableLambdaInstance(-1900280231, true, ContentLambda(editArgs, 13)) as @Composable LazyItemScope.() -> Unit)
                if (editArgs.getDerivedArgs().isEmpty()) {
                    scope.item(content = ComponentLambdas.emptyItem)
                } else {
                    scope.items(
                        editArgs.getDerivedArgs().size,
                        itemContent = composableLambdaInstance(144522950, true, ComposeLambda(2, dragState, editArgs)) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                Unit
            }
            16 -> {
                val editArgs = first as EditScriptArgs
                val oldArg = second as ScriptArg
                val newArg = arg as ScriptArg
                val args = editArgs.args
                val matches = ArgKeyMatcher(oldArg, 1) as (Any?) -> Any?
                val idx = args.indexOfFirst { matches(it) as Boolean }
                if (idx >= 0) args[idx] = newArg
                if (oldArg.key != newArg.key) {
                    editArgs.onSave(oldArg.key, newArg.key)
                }
                editArgs.onSelect(args)
                Unit
            }
            17 -> {
                val editArg = first as EditArg
                val editArgs = second as EditScriptArgs
                val string = arg as String
                editArg.valueState.value = string
                // For a modifiable script the initial value follows the edit as well.
                if (editArgs.script.modifiable) {
                    editArg.initValueState.value = string
                }
                Unit
            }
            18 -> {
                val config = first as DelayConfig?
                val dialog = second as NodeEditDialog
                val enabled = arg as Boolean
                // An existing config keeps its other fields and only takes the new enabled flag.
                // Without one, a default config is installed whatever arg says. Cases 19 and 20
                // work the same way for timeout and repeat.
                if (config != null) {
                    dialog.state.setDelay(config.copy(enabled))
                } else {
                    dialog.state.setDelay(delayDefine.newConfig() as DelayConfig)
                }
                dialog.viewModel.notifyChanged()
                Unit
            }
            19 -> {
                val config = first as TimeoutConfig?
                val dialog = second as NodeEditDialog
                val enabled = arg as Boolean
                if (config != null) {
                    dialog.state.setTimeout(config.copy(enabled))
                } else {
                    dialog.state.setTimeout(timeoutDefine.newConfig() as TimeoutConfig)
                }
                dialog.viewModel.notifyChanged()
                Unit
            }
            20 -> {
                val config = first as RepeatConfig?
                val dialog = second as NodeEditDialog
                val enabled = arg as Boolean
                if (config != null) {
                    dialog.state.setRepeat(config.copy(enabled))
                } else {
                    dialog.state.setRepeat(repeatDefine.newConfig() as RepeatConfig)
                }
                dialog.viewModel.notifyChanged()
                Unit
            }
            21 -> {
                val apps = first as ArrayList<AppInfo>
                val page = second as SelectAppPage
                val scope = arg as LazyListScope
                // For an empty list only the placeholder is emitted. Otherwise there is one
                // unkeyed item per app, in list order.
                if (apps.isEmpty()) {
                    scope.item(content = ContentViewLambdas.emptyItem)
                }
                for (app in apps) {
                    scope.item(content = composableLambdaInstance(312779359, true, androidx.compose.foundation.contextmenu.h_2(19, page, app)) as @Composable LazyItemScope.() -> Unit)
                }
                Unit
            }
            22 -> {
                val view = first as SelectComponentView
                val value = second as String
                // onDismiss must be set, or this throws.
                view.onDismiss!!.invoke(value)
                Unit
            }
            23 -> {
                val dialog = first as SelectImageDialog
                val images = second as List<*>
                val scope = arg as LazyGridScope
                // The leading item appears only when a confirm callback is set and the selected
                // and current ids are equal, including when both are null.
                if (dialog.onConfirm != null && dialog.getSelectedComponent()?.id == dialog.currentComponent?.id) {
                    scope.item(content = composableLambdaInstance(1073034681, true, ContentLambda(dialog, 17)) as @Composable LazyGridItemScope.() -> Unit)
                }
                val keyMapper = MappingFunction(28)
                // Grid items are keyed through keyMapper, so each image keeps its key when the
                // list changes.
                scope.items(
                    images.size,
                    IndexedLambda(11, keyMapper, images) as (Int) -> Any,
                    null,
                    ListItemGetter(images, 21) as (Int) -> Any?,
                    composableLambdaInstance(-1117249557, true, ListItemContent(dialog, 2, images)) as @Composable LazyGridItemScope.(Int) -> Unit
                )
                Unit
            }
            24 -> {
                val variants = first as ArrayList<VariantConfig>
                val dialog = second as VariantsDialog
                // Every variant is passed to actions only when arg is true. The two remaining
                // arguments are always null.
                if (arg as Boolean) {
                    for (variant in variants) {
                        dialog.actions(variant, null, null)
                    }
                }
                Unit
            }
            25 -> {
                val context = first as ud.d
                val block = second as Runnable
                // This cancels any pending post of block, so it will not run after this point.
                context.a.removeCallbacks(block)
                Unit
            }
            26 -> {
                val throttler = first as Throttler
                val onTouch = second as () -> Unit
                val event = arg as MotionEvent
                // This works like case 1, but is gated on throttler.enabled instead of the run
                // state.
                val consumed = throttler.enabled && event.action == 0
                if (consumed) {
                    onTouch.invoke()
                }
                consumed
            }
            27 -> {
                val viewModel = first as ClickerViewModel
                val config = second as NodeConfig
                if (arg as Boolean) {
                    // This is built only when arg is true and uses the pattern shown, to the
                    // second.
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(Date(System.currentTimeMillis()))
                    // With script generation on, the encoded config is offered as a new script
                    // under a unique name. Saving that dialog runs case 28 with the recorded node.
                    // Otherwise the config is named with the timestamp and handed to recordResult,
                    // if one is set. Recording is stopped on either path.
                    if (viewModel.settingsRepo.recordStatus.state.value.generateScript) {
                        val record = config.encode()
                        val newScriptName = ScriptRepository.uniqueName("录制_1", viewModel.recordRepo.scripts.state.value)
                        EditScriptDialog(
                            viewModel.scheduleRepo,
                            null,
                            viewModel.recordRepo,
                            viewModel.folderRepo,
                            viewModel.taskRepo,
                            newScriptName,
                            time
                        ).show(LambdaDispatch(28, viewModel, record), true)
                    } else {
                        config.name = "录制于$time"
                        ConfigHolder.recordResult?.N(config)
                    }
                    viewModel.settingsRepo.setRecording(false, false)
                }
                Unit
            }
            28 -> {
                val viewModel = first as ClickerViewModel
                val node = second as String
                val script = arg as Script
                // The selection is cleared before the two writes and restored after them, so the
                // script is reselected only once its component holds the new node.
                viewModel.taskRepo.selectScript(null)
                val updated = script.mainComponent.copy(node = node)
                viewModel.componentRepo.updateComponent(updated.id, node, updated.variants, updated.images)
                viewModel.recordRepo.updateMainComponent(script.id, updated, emptyList())
                viewModel.taskRepo.selectScript(script.id)
                Unit
            }
            else -> {
                // This records the press time on the uptime clock, which does not jump with
                // wall-clock changes, and stores the offset as its packed Long.
                val pressTime = first as Ref.LongRef
                val pressPosition = second as Ref.LongRef
                val offset = arg as Offset
                pressTime.element = SystemClock.uptimeMillis()
                pressPosition.element = offset.packedValue
                Unit
            }
        }
    }
}
