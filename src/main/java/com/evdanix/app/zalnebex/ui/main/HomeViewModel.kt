/*
 * Exposes nine repositories as public properties for callers to use directly. It also derives one
 * state that pairs the status repository's status and state flows. That state starts seeded with
 * both flows' current values, so readers never see an empty value.
 */
package com.evdanix.app.zalnebex.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import repository.ClockRepo
import repository.DialogRepository
import repository.FolderRepo
import repository.LocalSettingsRepo
import repository.ScriptRepo
import repository.ShareScriptRepository
import repository.StatusRepo
import repository.VersionRepo
import repository.VipRepo

/**
 * Because sharing starts eagerly in viewModelScope, the pairing runs from construction until the
 * view model is cleared, even when nothing collects it.
 */
class HomeViewModel(
    val statusRepo: StatusRepo,
    val dialogRepo: DialogRepository,
    val folderRepo: FolderRepo,
    val scriptRepo: ScriptRepo,
    val localSettingsRepo: LocalSettingsRepo,
    val clockRepo: ClockRepo,
    val shareScriptRepo: ShareScriptRepository,
    val vipRepo: VipRepo,
    val versionRepo: VersionRepo
) : ViewModel() {
    // Both status flows merged into one state, seeded with their current values
    val uiState = combine(statusRepo.statusFlow, statusRepo.stateFlow) { status, state -> status to state }
        .stateIn(viewModelScope, SharingStarted.Eagerly, statusRepo.statusFlow.value to statusRepo.stateFlow.value)
}
