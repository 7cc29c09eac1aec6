/*
 * Passes flows from the user info, script and folder repositories through one view model, so a
 * drawer sheet can observe all of them. It adds no logic and transforms no values.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.FolderRepo
import repository.LocalSettingsRepo
import repository.ScriptRepo
import repository.UserInfoRepo
import repository.UserRepo

class DrawerSheetViewModel(
    private val userRepo: UserRepo,
    userInfoRepo: UserInfoRepo,
    scriptRepo: ScriptRepo,
    folderRepo: FolderRepo,
    private val localSettingsRepo: LocalSettingsRepo,
    private val dialogRepo: DialogRepository
) : ViewModel() {

    // 用户信息
    val userInfoFlow = userInfoRepo.userInfoFlow

    val scriptsFlow = scriptRepo.scriptsFlow

    /**
     * The script state and the script count are separate flows from scriptsFlow, so the UI can
     * collect each one on its own.
     */
    val scriptStateFlow = scriptRepo.scriptStateFlow

    val foldersFlow = folderRepo.foldersFlow

    val scriptCountFlow = scriptRepo.scriptCountFlow

}
