/*
 * Packs many zero-argument click actions into one function-reference class. The constructor
 * arguments go to FunctionReferenceImpl. invoke then picks a branch by kind and casts the
 * inherited receiver to the type that branch needs. The branches cover click counting, user and
 * controller settings with their remote copy, confirmation dialogs, a countdown and script-editor
 * controls. Most run synchronously, but kind 9, kind 28 and the catch-all launch coroutines on the
 * main dispatcher.
 */
package app.ui.others

import app.syveria.SyveRiaScreen
import app.editor.edit.EditArg
import app.editor.edit.EditParamDialog
import app.publish2.observeTask
import app.publish2.showDialog
import app.publish2.showPersistentDialog
import app.ui.widgets.DialogState
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.RecognizeDownloader
import app.ui.widgets.ScrollTopController
import app.ui.widgets.TimerDialog
import app.ui.widgets.showConfirmDialog
import com.evdanix.app.zalnebex.data.model.UserSettings
import com.evdanix.app.zalnebex.data.parse.from
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingsViewModel
import ui.controller.ScriptEditorViewModel
import ui.controller.ToggleHandler
import ui.vip.VipViewModel2

/**
 * kind must match the receiver's type for its branch, or the cast in invoke throws
 * ClassCastException. Any kind above 28 or below 0 falls through to the EditArg branch.
 */
class SpeedActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Appends the click's wall-clock time to the end of clickTimes and increments the
            // observable count, so both grow by one per call.
            0 -> (receiver as ClickRateViewModel).let {
                it.clickTimes.addLast(System.currentTimeMillis())
                it.clickCount.intValue++
            }
            1 -> (receiver as SettingsViewModel).let {
                val repo = it.userSettingsRepo
                val defaults = UserSettings()
                // Resets only the three hint and conflict fields to a fresh UserSettings'
                // defaults. update reapplies the copy if the flow changes concurrently, so the
                // other fields keep their latest values.
                repo.settingsFlow.update { settings ->
                    settings.copy(
                        isStopHint = defaults.isStopHint,
                        scriptDoneType = defaults.scriptDoneType,
                        clickConflictType = defaults.clickConflictType,
                    )
                }
                // settingsFlow.value is read after the update, so the remote object receives the
                // reset values. If getParseSettings returns null, the safe calls skip the save,
                // but the two local steps below still run.
                repo.getParseSettings()?.from(repo.settingsFlow.value)?.saveEventually()?.observeTask()
                it.updateLocalSetting(0)
                it.localSettingsRepo.setSelection(0)
            }
            2 -> (receiver as SettingsViewModel).let {
                // Only shows the dialog. The reset itself runs in onConfirm after the user
                // confirms.
                it.dialogRepo.showPersistentDialog(
                    title = "重要提示",
                    message = "确定要将所有节点的默认参数都恢复至初始状态吗？",
                    confirmText = "确定恢复",
                    dismissText = "取消",
                    isPersistent = true,
                    onConfirm = { it.onConfirm() })
            }
            3 -> (receiver as SettingsViewModel).let {
                val repo = it.userSettingsRepo
                // Copies the current alpha and size level to the remote settings and saves them.
                // Nothing happens without a remote object, and local settings are left as they
                // are.
                repo.getParseSettings()?.let { parse ->
                    parse.controllerAlpha = repo.settingsFlow.value.alpha
                    parse.controllerSizeLevel = repo.settingsFlow.value.sizeLevel
                    parse.saveEventually().observeTask()
                }
            }
            4 -> (receiver as SettingsViewModel).let {
                val repo = it.userSettingsRepo
                val defaults = UserSettings()
                // Restores direction, size, alpha, and track and area visibility to their
                // defaults, then mirrors the whole value remotely, as kind 1 does.
                repo.settingsFlow.update { settings ->
                    settings.copy(
                        direction = defaults.direction,
                        sizeLevel = defaults.sizeLevel,
                        alpha = defaults.alpha,
                        isShowTrack = defaults.isShowTrack,
                        isShowArea = defaults.isShowArea,
                    )
                }
                repo.getParseSettings()?.from(repo.settingsFlow.value)?.saveEventually()?.observeTask()
            }
            // Three kinds share the same scroll-to-top trigger.
            5, 6, 7 -> (receiver as ScrollTopController).trigger()
            8 -> (receiver as VipViewModel2).let {
                // The null-safe call still lets the text be cleared when no timer exists.
                it.countDownTimer?.cancel()
                it.countdownText.value = ""
            }
            9 -> (receiver as EditFolderDialog).let {
                // A new main-thread scope is made on each call and is also passed to refresh.
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    it.refresh(scope)
                }
            }
            10 -> (receiver as RecognizeDownloader).let {
                // Files are cleared only through onConfirmed, after the user accepts the dialog.
                it.showConfirmDialog(title = "重要提示", message = "是否要清空所有已下载文件？", onConfirm = {
                    it.onConfirmed()
                })
            }
            // Kinds 11 and 23, 12 and 25, 13 and 24, and 14 and 22 run identical actions. Changing
            // one of a pair without its twin makes them diverge.
            11 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setEnabled(true, true) }
            // Builds a fresh dialog from the view model's scope and repositories on every call,
            // then shows it.
            12 -> (receiver as ScriptEditorViewModel).let { TimerDialog(it.scope, it.clockRepo, it.controllerRepo, it.timeRepo).show(null, true) }
            13 -> (receiver as ScriptEditorViewModel).let { SyveRiaScreen(it.scope, it.controllerRepo).show(null, true) }
            14 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setExpanded(false) }
            // Opens a dialog state tagged "ControllerMore" whose content is ControllerMoreContent
            // bound to this view model. Its callbacks are empty lambdas.
            15 -> (receiver as ScriptEditorViewModel).let { vm ->
                vm.scope.open(
                    DialogState(
                        null, null, { ControllerMoreContent(vm) }, null, null, false, true, true, true, false,
                        "ControllerMore", { }, null, { },
                    )
                )
            }
            16 -> (receiver as ScriptEditorViewModel).let {
                // Running requires a selected script. With none, a dialog is shown whose confirm
                // action is ToggleHandler(it, 0), and running is not started.
                if (it.scriptRepo.selectedScript.value == null) {
                    it.scope.showDialog(
                        title = "温馨提示",
                        message = "当前没有选择脚本，请选择或新建一个脚本后再试。",
                        confirmText = "选择脚本",
                        dismissText = "新建脚本",
                        isPersistent = false,
                        isDraggable = false,
                        isSelfDismiss = false,
                        onConfirm = ToggleHandler(it, 0),
                    )
                } else it.configRepo.setRunning(true)
            }
            17 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setPanelVisible(true) }
            18 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setPanelVisible(false) }
            19 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setRunning(false) }
            // Kinds 20 and 21 both open settings, and kinds 26 and 27 both show the menu.
            20, 21 -> (receiver as ScriptEditorViewModel).let { it.openSettings() }
            22 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setExpanded(false) }
            23 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setEnabled(true, true) }
            24 -> (receiver as ScriptEditorViewModel).let { SyveRiaScreen(it.scope, it.controllerRepo).show(null, true) }
            25 -> (receiver as ScriptEditorViewModel).let { TimerDialog(it.scope, it.clockRepo, it.controllerRepo, it.timeRepo).show(null, true) }
            26, 27 -> (receiver as ScriptEditorViewModel).let { it.configRepo.setMenuVisible(true) }
            // save runs in a coroutine on a new main-dispatcher scope, so invoke returns before
            // the save finishes.
            28 -> (receiver as EditParamDialog).let {
                CoroutineScope(Dispatchers.Main).launch { it.save() }
            }
            else -> (receiver as EditArg).let {
                CoroutineScope(Dispatchers.Main).launch { it.save() }
            }
        }
    }
}
