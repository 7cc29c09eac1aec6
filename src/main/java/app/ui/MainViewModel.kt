/*
 * Gathers the injected controllers and repositories for the root UI and republishes their flows as
 * view model properties. Composables can then read user, dialog and clicker status state from one
 * Hilt-scoped object that outlives configuration changes.
 */
package app.ui

import androidx.lifecycle.ViewModel
import app.publish2.AppStateHolder
import app.publish2.DialogController
import app.publish2.InviteManager
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import app.publish2.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    val dialogRepo: DialogController,
    userRepo: UserRepository,
    val clickerStatusRepo: AppStateHolder,
    val shareScriptRepo: ScriptShareManager,
    val scriptRepo: ScriptRepository,
    val inviteRepo: InviteManager,
) : ViewModel() {
    /**
     * userRepo is a plain constructor parameter rather than a property, so only its flow is kept.
     */
    val userFlow = userRepo.userFlow
    val dialogList = dialogRepo.dialogState
    val dialogFlow = dialogRepo.textFlow
    val clickerStatusFlow = clickerStatusRepo.nullableFlow
}
