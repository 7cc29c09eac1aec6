package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.LocalSettingsStore
import com.evdanix.app.zalnebex.data.parse.from

class AboutViewModel(val settingsRepo: LocalSettingsStore) : ViewModel() {
    /**
     * Exposes the store's state directly, so the screen shows the stored setting.
     */
    val checked = settingsRepo.hideCardState

    /** Stores the recommendation switch, then pins it with the user's local settings (if loaded). */
    fun checkBoxValueChange(check: Boolean) {
        settingsRepo._hideCardFlow.value = check
        settingsRepo.settings?.from(recommendOpen = check)?.pin("pn_local_settings")
    }
}
