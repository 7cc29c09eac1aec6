/*
 * Exposes the clicker service's repositories to the UI and merges four of its flows into one
 * ClickerUiState held in the view model's scope. Drag calls move the controller window through its
 * layout params, and the end of a drag saves the window's position in local settings. Record calls
 * go to the status repository. A collector started in init takes each finished recording and shows
 * either a toast or a save dialog.
 */
package app.clicker.control

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.AppStateHolder
import app.publish2.ComponentRepository
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.clicker.ui.UiStateMapper
import app.util.ParseQueries
import com.evdanix.app.zalnebex.services.ClickerService
import app.ui.widgets.LambdaDispatch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import recorder.ui.ClickRecordViewModel
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

internal class ClickerViewModel(controller: ServiceController) : ViewModel() {

    /**
     * All repositories below are read from this service once, when the view model is built.
     */
    private val service: ClickerService = controller.service

    val taskState: LocalSettingsStore = service.localSettings
    val settingsState: AppStateHolder = service.statusRepo
    val controllerState: DialogController = service.dialogRepo
    val recordState: ScriptRepository = service.scriptRepo

    val componentState: ComponentRepository = service.componentRepo
    val folderState: FolderRepository = service.folderRepo

    // Combines the service status, controller, settings and record flows into one UI state
    val uiState: StateFlow<ClickerUiState> = ParseQueries.combineAll(
        arrayOf(
            service.statusRepo.serviceUiFlow,
            service.localSettings.controllerState,
            service.settingsRepo.settingsFlow,
            service.statusRepo.recordFlow
        ),
        viewModelScope, UiStateMapper(3) as (Array<Any?>) -> ClickerUiState
    )

    private val panel: ServiceController = controller

    /** [uiState] under the name the record screen reads. */
    val combinedState: StateFlow<ClickerUiState> get() = uiState

    /** Moves the panel by one drag step (pixels), keeping its corner on the screen. */
    fun moveBy(dx: Float, dy: Float) {
        val params = panel.layoutParams
        val size = service.statusRepo.serviceUiFlow.value.size
        // Example: if x is 100 and dx is -150.4, dx rounds to -150 and x becomes -50, which is
        // clamped to 0. The upper bounds come from the size in the current service UI state.
        params.x = (params.x + dx.roundToInt()).coerceIn(0, size.width)
        params.y = (params.y + dy.roundToInt()).coerceIn(0, size.height)
        // The layout update runs in a coroutine, so the window may move only after this method has
        // returned.
        viewModelScope.launch { panel.updateLayout() }
    }

    /** A drag ends: the panel's place becomes the controller's saved position. */
    fun onRecordDragEnd() {
        // The new coordinates are written before the pin call.
        taskState.updateControllerLocal(panel.layoutParams.x, panel.layoutParams.y)
        taskState.pinControllerLocal()
    }

    /**
     * Start and stop keep the current generateScript flag from the record state, while cancel
     * always passes false.
     */
    fun onRecordStart() = settingsState.setRecording(true, settingsState.recordFlow.value.generateScript)

    fun onRecordStop() = settingsState.setRecording(false, settingsState.recordFlow.value.generateScript)

    fun onRecordCancel() = settingsState.setRecording(false, false)

    init {
        // A finished recording (the record-more window's node) is offered for saving (LambdaDispatch kind 27).
        viewModelScope.launch {
            ClickRecordViewModel.recorded.filterNotNull().collect { config ->
                ClickRecordViewModel.recorded.value = null
                if (config.children.isNullOrEmpty()) controllerState.showToast("录制结束，未录制任何内容！", true)
                else controllerState.showDialog("温馨提示", "录制结束，需要保存录制内容吗？", "保存", "取消",
                    onResult = LambdaDispatch(27, this@ClickerViewModel, config) as (Boolean) -> Unit)
            }
        }
    }
}
