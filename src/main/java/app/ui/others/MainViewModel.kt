package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.publish2.UserInfoRepository
import app.publish2.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Only userRepo, localSettingsRepo and dialogRepo remain as properties. The other repositories
 * serve just to read their flows once, at construction.
 */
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
    /**
     * scriptFlow follows the current folder, and scriptNameFlow follows the script list.
     */
    val scriptFlow = scriptRepo.currentFolderFlow
    val scriptStatusFlow = scriptRepo.sortedScriptsFlow
    val folderFlow = folderRepo.folders
    val scriptNameFlow = scriptRepo.scriptListFlow

}
