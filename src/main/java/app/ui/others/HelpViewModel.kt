/*
 * Gives the help screen the tutorial cache, so it can start loading, and the cache's state, so it
 * can collect it.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.publish2.TutorialCache
import repository.UserRepository

@HiltViewModel
class HelpViewModel @Inject constructor(
    userRepo: UserRepository,
    val tutorialRepo: TutorialCache,
) : ViewModel() {
    val tutorials = tutorialRepo.tutorialsState
}
