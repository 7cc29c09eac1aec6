package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.LocalSettingsStore

class AboutViewModel(val settingsRepo: LocalSettingsStore) : ViewModel() {
    /**
     * Exposes the store's state directly, so the screen shows the stored setting.
     */
    val checked = settingsRepo.hideCardState
}
