/*
 * Exposes the folder list flow from folderRepo to a folder management screen. It also keeps the
 * dialog, script and local settings repositories as private properties.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.DialogRepository
import repository.FolderRepo
import repository.LocalSettingsRepo
import repository.ScriptRepo

class FolderManageViewModel(
    private val dialogRepo: DialogRepository,
    private val scriptRepo: ScriptRepo,
    private val folderRepo: FolderRepo,
    private val localSettingsRepo: LocalSettingsRepo,
) : ViewModel() {
    val foldersFlow = folderRepo.foldersFlow

}
