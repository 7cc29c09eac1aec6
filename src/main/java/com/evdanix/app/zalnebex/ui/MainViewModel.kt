/*
 * Holds the eight repositories the main screen needs as public properties, with no logic of its
 * own. Each one is supplied by whoever constructs the model.
 */
package com.evdanix.app.zalnebex.ui

import androidx.lifecycle.ViewModel
import repository.ClockRepo
import repository.ComponentRepo
import repository.DialogRepository
import repository.FolderRepo
import repository.ScriptRepo
import repository.TimeRepo
import repository.UserRepo
import repository.VersionRepo

class MainViewModel(
    val scriptRepo: ScriptRepo,
    val folderRepo: FolderRepo,
    val componentRepo: ComponentRepo,
    val clockRepo: ClockRepo,
    val dialogRepo: DialogRepository,
    val versionRepo: VersionRepo,//版本检测
    val timeRepo: TimeRepo,
    val userRepo: UserRepo
) : ViewModel() {

}
