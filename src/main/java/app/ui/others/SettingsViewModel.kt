/*
 * View model for the floating-window settings that exposes the store's item state. Each switch
 * turns into a copy of ControllerItemsLocal with one field changed. Every change goes through
 * updateItems, which first updates the store's mutable flow and then asks the store to pin the
 * items, so pinning comes after the new value is set.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.LocalSettingsStore
import com.evdanix.app.zalnebex.data.model.ControllerItemsLocal
import javax.inject.Inject
import kotlinx.coroutines.flow.update

class SettingsViewModel @Inject constructor(val localSettingsRepo: LocalSettingsStore) :
    ViewModel() {
    val settingsFlow = localSettingsRepo.itemsState

    /** Each switch changes its field of the floating-window buttons, then pins the settings. */
    private fun updateItems(change: (ControllerItemsLocal) -> ControllerItemsLocal) {
        // MutableStateFlow.update retries the transform if another writer changes the value
        // meanwhile, so change may run more than once.
        localSettingsRepo._itemsFlow.update(change)
        localSettingsRepo.pinItemsLocal()
    }

    /**
     * Setting a switch to its current value still goes through update and pins again.
     */
    fun setEditOpen(open: Boolean) = updateItems { it.copy(isEditOpen = open) }
    fun setNewOpen(open: Boolean) = updateItems { it.copy(isNewOpen = open) }
    fun setListOpen(open: Boolean) = updateItems { it.copy(isListOpen = open) }
    fun setRecordOpen(open: Boolean) = updateItems { it.copy(isRecordOpen = open) }
    fun setHomeOpen(open: Boolean) = updateItems { it.copy(isHomeOpen = open) }
    fun setTimerOpen(open: Boolean) = updateItems { it.copy(isTimerOpen = open) }
    fun setSettingOpen(open: Boolean) = updateItems { it.copy(isSettingOpen = open) }
    fun setLogOpen(open: Boolean) = updateItems { it.copy(isLogOpen = open) }
    fun setExitOpen(open: Boolean) = updateItems { it.copy(isExitOpen = open) }
    fun setMoreOpen(open: Boolean) = updateItems { it.copy(isMoreOpen = open) }

    /** Back to the default buttons; whether the controller is expanded is kept. */
    fun initSettings() = updateItems { ControllerItemsLocal(isExpandController = it.isExpandController) }
}
