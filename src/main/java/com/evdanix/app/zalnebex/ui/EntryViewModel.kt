/*
 * Exposes the user, dialog list, dialog state and clicker status of the given repositories to the
 * entry screen. userRepo is not kept; only its user is read, once, at construction.
 */
package com.evdanix.app.zalnebex.ui

import androidx.lifecycle.ViewModel
import repository.ClickerStatusRepo
import repository.DialogRepository
import repository.InviteRepo
import repository.ScriptRepo
import repository.ShareScriptRepository
import repository.UserRepo

class EntryViewModel(
    val dialogRepo: DialogRepository,
    userRepo: UserRepo,
    val clickerStatusRepo: ClickerStatusRepo,
    val shareScriptRepo: ShareScriptRepository,
    val scriptRepo: ScriptRepo,
    val inviteRepo: InviteRepo
) : ViewModel() {

    val userState = userRepo.user
    val dialogItems = dialogRepo.dialogList
    val dialogState = dialogRepo.dialogState
    val clickerStatus = clickerStatusRepo.status

}
