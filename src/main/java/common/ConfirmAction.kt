package common

import android.app.Activity
import app.util.ActivityLauncher
import settings.SettingsViewModel

/**
 * The hide-from-recents switch of the settings screen: stores the choice and restarts into main,
 * excluded from recents when enabled (MainActivity checks the flag on start).
 */
class ConfirmAction(private val viewModel: SettingsViewModel, private val activity: Activity) : (Any) -> Unit {
    override fun invoke(checked: Any) {
        val enabled = checked as Boolean
        viewModel.localSettingsRepo.hideCard = enabled
        ActivityLauncher.restartToMain(activity, enabled)
    }
}
