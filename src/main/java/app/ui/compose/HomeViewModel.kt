/*
 * Exposes the permission status and the service UI status of AppStateHolder to the home screen as
 * one paired state, and opens the import and create-script dialogs. Each dialog is built fresh
 * from the injected repositories on every call and shown at once, so no dialog state is kept in
 * the view model.
 */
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
import app.ui.widgets.EditScriptDialog
import app.ui.widgets.ImportDialog
import app.util.AndroidUtils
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
     * Pairs the two flows as (permission, serviceUi). It is collected eagerly in viewModelScope,
     * so it stays current even without a collector. It starts with the flows' current values, so
     * the first read never waits for an emission.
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

    /** Imports a script by its share code (the import dialog, as DispatchAction kind 0). */
    fun showImportDialog() {
        ImportDialog(dialogRepo, shareScriptRepo, scriptRepo, AndroidUtils.activity, "").show(null, false)
    }

    /** Creates a script in the current folder. */
    fun showCreateScriptDialog() {
        // Passing null as the script makes the dialog create a script rather than edit one.
        EditScriptDialog(dialogRepo, null, scriptRepo, folderRepo, localSettingsRepo).show(null, false)
    }
}
