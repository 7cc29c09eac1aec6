/*
 * Backs the settings screen. On creation it writes the result of a permission check into the
 * clicker status flow and starts observing settings into uiState in viewModelScope. Property
 * initializers and init blocks run top to bottom, so uiState exists before the coroutine that
 * fills it is launched.
 */
package com.evdanix.app.zalnebex.ui.settings

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdanix.app.zalnebex.data.parse.from
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permission.PermissionHelper
import repository.ClickerStatusRepo
import repository.DialogRepository
import repository.LocalSettingsRepo
import repository.UserSettingsRepo
import state.SettingsUiState
import state.observeSettings

class SettingsViewModel(
    private val userSettingsRepo: UserSettingsRepo,
    private val localSettingsRepo: LocalSettingsRepo,
    private val dialogRepo: DialogRepository,
    private val clickerStatusRepo: ClickerStatusRepo,
) : ViewModel() {

    val userSettings = userSettingsRepo.settings

    init {
        val hasPermission = PermissionHelper.checkPermission(dialogRepo.context)
        val statusFlow = clickerStatusRepo.statusFlow

        statusFlow.update { currentStatus ->
            // 我们直接返回一个新的对象，它是基于当前状态(currentStatus)的副本(copy)，
            // 但只修改了hasPermission这一个字段。
            currentStatus.copy(hasPermission = hasPermission)
        }
    }

    val clickerStatus = clickerStatusRepo.status

    /**
     * All seven flags start false until observeSettings updates them.
     */
    val uiState = mutableStateOf(SettingsUiState(false, false, false, false, false, false, false))
    init {
        viewModelScope.launch {
            observeSettings(uiState)
        }
    }

    /**
     * The pinned index is updated even when localSettings is null. Pinning under the key
     * pn_local_settings happens only when localSettings and the result of from are both non-null.
     */
    fun pinLocalSettings(pinnedIndex: Int) {
        localSettingsRepo.pinnedIndex.update { pinnedIndex }
        val defaultLocalSettings = localSettingsRepo.localSettings
        if (defaultLocalSettings != null) {
            defaultLocalSettings.from(
                pinnedIndex = pinnedIndex
            )?.pin("pn_local_settings")
        }
    }
}
