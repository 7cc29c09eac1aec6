package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.LocalSettingsStore
import javax.inject.Inject

/**
 * Exposes the store as a public property, so callers can reach it past settingsFlow.
 */
class SettingsViewModel @Inject constructor(val localSettingsRepo: LocalSettingsStore) :
    ViewModel() {
    /**
     * Republishes the store's state as is, with no mapping.
     */
    val settingsFlow = localSettingsRepo.itemsState
}
