package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.AppStateHolder
import app.publish2.ClockRepo
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import app.publish2.VersionChecker
import app.publish2.VipRepo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class HomeViewModel(
    val statusRepo: AppStateHolder,
    val dialogRepo: DialogController,
    val folderRepo: FolderRepository,
    val scriptRepo: ScriptRepository,
    val localSettingsRepo: LocalSettingsStore,
    val clockRepo: ClockRepo,
    val shareScriptRepo: ScriptShareManager,
    val vipRepo: VipRepo,
    val versionRepo: VersionChecker,
) : ViewModel() {

    /**
     * Eagerly starts collecting at creation. The initial pair is read from both flows' current
     * values, so the state never holds a placeholder.
     */
    val state = combine(
        statusRepo.permissionFlow,
        statusRepo.serviceUiFlow,
    ) { permission, serviceUi ->
        permission to serviceUi
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = statusRepo.permissionFlow.value to statusRepo.serviceUiFlow.value
    )
}
