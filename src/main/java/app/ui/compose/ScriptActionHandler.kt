/*
 * Handles a script click in one of two modes chosen by action: 0 selects the script, or runs the
 * detail navigation on the view model scope for an expired script, and any other value opens the
 * publish screen unless the script already has a publish id.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.launch
import app.publish2.setSelectedId

class ScriptActionHandler(
    private val viewModel: ScriptDetailViewModel,
    private val navController: NavHostController?,
    private val action: Int
) : (Script) -> Unit {

    override fun invoke(script: Script) {
        if (this.action == 0) {
            val userInfo = viewModel.userInfoRepo.userInfoFlow.value
            // Official users and unpublished scripts are selected directly
            if (userInfo != null && userInfo.isOfficial || script.publishInfoId == null) {
                viewModel.localSettingsRepo.setSelectedId(script.id)
            } else {
                val expireAt = script.expireAt
                // A null expireAt (a free script) never expires; one expiring exactly now counts as expired.
                if (expireAt != null && expireAt.time - viewModel.timeRepo.serverTime <= 0L) {
                    step2(viewModel, navController, script)
                } else {
                    viewModel.localSettingsRepo.setSelectedId(script.id)
                }
            }
        } else {
            val isValid = script.publishInfoId
            // A null or blank publish id counts as unpublished and may be published; otherwise a
            // toast is shown instead of navigating.
            if (isValid != null && !isValid.isBlank()) {
                viewModel.dialogRepo.showToast("该脚本不可发布", true)
            } else {
                val publishIdForNav = script.id
                navController?.navigate("publish/$publishIdForNav")
            }
        }
    }

    private fun step2(
        viewModel: ScriptDetailViewModel,
        navController: NavHostController?,
        script: Script
    ) {
        // The handler does not wait for this coroutine, which is cancelled along with the view
        // model.
        val coroutineScope = viewModel.viewModelScope
        coroutineScope.launch {
            ScriptDetailNavigation(viewModel, navController, script)()
        }
    }
}
