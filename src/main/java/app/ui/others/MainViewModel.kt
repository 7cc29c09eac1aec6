/*
 * Main-screen view model that exposes user, folder and script flows from the injected repositories
 * and forwards selection and logout actions. The selected script comes from combining the script
 * list with the settings store's selected-folder state inside viewModelScope, so that combination
 * lasts only as long as this view model. Choosing a folder maps its name to an id before storing
 * it.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.publish2.UserInfoRepository
import app.publish2.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    val userRepo: UserRepository,
    userInfoRepo: UserInfoRepository,
    scriptRepo: ScriptRepository,
    folderRepo: FolderRepository,
    val localSettingsRepo: LocalSettingsStore,
    val dialogRepo: DialogController
) :
    ViewModel() {
    val userInfoFlow = userInfoRepo.userInfoFlow
    val scriptFlow = scriptRepo.currentFolderFlow
    /**
     * Emits null while no script in the list has the stored id.
     */
    val scriptStatusFlow = app.util.ParseQueries.combineWithState(scriptRepo.scriptListFlow, localSettingsRepo.selectedFolderState, viewModelScope) { list, id -> list.find { it.id == id } }
    val folderFlow = folderRepo.folders
    val scriptNameFlow = scriptRepo.scriptListFlow

    /** The drawer's folder menu hands over the folder's name; an unknown name selects nothing. */
    fun choseFolder(name: String) {
        // If several folders share the name, the first one in the list is used.
        folderFlow.value.find { it.name == name }?.let { localSettingsRepo.setFolderId(it.id) }
    }

    /** The settings store keeps the selected script's id in its "selected folder" slot. */
    fun useScript(id: String) = localSettingsRepo.setSelectedFolder(id)

    fun logout() {
        // Runs in viewModelScope, so clearing the view model before logOut finishes cancels it.
        viewModelScope.launch { userRepo.logOut() }
    }
}
