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
import kotlinx.coroutines.flow.StateFlow

/**
 * Everything comes from the controller's service, so this ViewModel shares that service's
 * repositories rather than holding its own.
 */
internal class ClickerViewModel(controller: ServiceController) : ViewModel() {

    private val service: ClickerService = controller.service

    /**
     * Names differ from their sources: taskState is localSettings, settingsState statusRepo,
     * controllerState dialogRepo, recordState scriptRepo.
     */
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
        viewModelScope, UiStateMapper(3)
    )
}
