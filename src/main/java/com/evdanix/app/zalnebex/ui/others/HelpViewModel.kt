/*
 * Exposes the tutorial flow from tutorialRepo. userRepo is taken as a constructor parameter but
 * not stored.
 */
package com.evdanix.app.zalnebex.ui.others

import androidx.lifecycle.ViewModel

import repository.TutorialRepo
import repository.UserRepo

class HelpViewModel(
    userRepo: UserRepo,
    private val tutorialRepo: TutorialRepo
) : ViewModel() {

    val tutorialFlow = tutorialRepo.tutorialFlow
}
