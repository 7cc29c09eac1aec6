/*
 * Exposes the about-app flow from the local settings repository for the screen to observe.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.LocalSettingsRepo

class AboutAppViewModel(
    private val localSettingsRepo: LocalSettingsRepo
) : ViewModel() {
    val settingsFlow = localSettingsRepo.aboutAppFlow

}
