/*
 * Exposes the local settings flow so the floating window UI can observe the settings directly.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.LocalSettingsRepo

class FloatingWindowViewModel(
    private val localSettingsRepo: LocalSettingsRepo,
) : ViewModel() {
    val settingsFlow = localSettingsRepo.settingsFlow
}
