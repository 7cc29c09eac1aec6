package ui.controller

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.syveria.SyveRiaScreen
import app.ui.widgets.BaseDialog
import app.ui.widgets.TimerDialog
import androidx.compose.ui.geometry.Offset
import app.publish.savePosition
import app.publish2.LocalSettingsStore
import app.publish2.ServerClock
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

// The controller bar's actions (ControllerScreen) on its view model, and the names the controller's
// dialogs use for the service's stores.

/** The controller items (which buttons the bar shows), writable. */
val LocalSettingsStore.itemsFlow: MutableStateFlow<ControllerItemsLocal> get() = _itemsFlow

/** The server-synchronised time in milliseconds. */
fun ServerClock.now(): Long = serverTime

/** Makes [script] the current script (the selection is stored as the selected script id). */
fun ClickerService.changeCurrentScript(script: Script) = localSettingsRepo.setSelectedFolder(script.id)

/**
 * Moves the bar by [drag]: the new position is kept inside the screen ([state] is the bar's
 * [ControllerState], [view] the bar itself) and published; the window follows the position flow
 * (ServiceJob kind 1). It is saved only at the drag's end ([saveControllerXY]).
 */
fun ScriptEditorViewModel.moveController(view: View, state: Any?, drag: Offset) {
    val current = state as? ControllerState ?: return
    val x = (current.x + drag.x.roundToInt()).coerceIn(0, maxOf(0, current.screenWidth - view.width))
    val y = (current.y + drag.y.roundToInt()).coerceIn(0, maxOf(0, current.screenHeight - view.height))
    controllerRepo.updateControllerLocal(x, y)
}

/** Saves the bar's position where the drag left it. */
fun ScriptEditorViewModel.saveControllerXY() {
    val local = controllerRepo.controllerState.value
    controllerRepo.savePosition(local.x, local.y)
}

/** Starts the selected script; with none selected, the prompt to choose or create one is shown. */
fun ScriptEditorViewModel.onPlayClick() {
    if (selectedScript.value == null) doOpenEditor() else configRepo.setScriptRunning(true)
}

fun ScriptEditorViewModel.onPauseClick() = configRepo.setSuspended(true)

fun ScriptEditorViewModel.onResumeClick() = configRepo.setSuspended(false)

/** Stops the running script; a paused script is no longer paused. */
fun ScriptEditorViewModel.onStopClick() {
    configRepo.setSuspended(false)
    configRepo.setScriptRunning(false)
}

fun ScriptEditorViewModel.openEditor() = doOpenEditor()

/** The script dialog for a new script. */
fun ScriptEditorViewModel.openNewScript() = runWithAuth(null)

/** The script list of the current folder. */
fun ScriptEditorViewModel.openScriptList() = ToggleHandler(this, 0).invoke(true)

/** Opens the gesture recorder (it stays closed while a script runs). */
fun ScriptEditorViewModel.openRecord() = configRepo.setRecording(true, true)

/** The timer list of the current script (SpeedActionRef kind 12). */
fun ScriptEditorViewModel.openTimer() = TimerDialog(scope, clockRepo, controllerRepo, scriptRepo).show(null, true)

fun ScriptEditorViewModel.openSettings(context: Context) = ScriptEditorViewModel.openSettings(context)

fun ScriptEditorViewModel.openHome(context: Context) = ScriptEditorViewModel.openMainActivity(context)

/** The run log (SpeedActionRef kind 13). */
fun ScriptEditorViewModel.openLog() = SyveRiaScreen(scope, controllerRepo).show(null, true)

/** Closes the controller bar. */
fun ScriptEditorViewModel.onExit() = configRepo.setServiceUiVisible(false)

/** The "more" panel ([ControllerMore]): every tile closes the panel, then runs its action. */
fun ScriptEditorViewModel.openControllerMoreView() = ControllerMoreDialog(this).show(null, true)

internal class ControllerMoreDialog(private val vm: ScriptEditorViewModel) : BaseDialog(vm.scope) {
    override fun getKey2(): String = "ControllerMore"
    override fun getConfirmText(): String? = null
    override fun isDismissOnOutside(): Boolean = true
    override fun isDismissOnBack(): Boolean = true

    @Composable
    override fun ColumnScope.ContentView() {
        val items = vm.controllerRepo.itemsState.collectAsState()
        ControllerMore(
            collapsed = !items.value.isExpandController,
            onEditClick = vm::openEditor,
            onCreateClick = vm::openNewScript,
            onHide = ::dismiss,
            onHomeClick = vm::openHome,
            onLogClick = vm::openLog,
            onExitClick = vm::onExit,
            onScriptsClick = vm::openScriptList,
            onOpenRecord = vm::openRecord,
            onOpenTimer = vm::openTimer,
            onOpenSettings = vm::openSettings,
            onChangeExpend = ToggleHandler(vm, 1),
        )
    }
}
