/*
 * A Hilt-injected view model that exposes the repositories the main screen and its actions use. It
 * starts a full data refresh on request and hands the work to RefreshCoroutine, which reads these
 * repositories back through this instance.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.ClockRepo
import app.publish2.ComponentRepository
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.ScriptRepository
import app.publish2.TimeRepository
import app.publish2.UserRepository
import app.publish2.VersionChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel2 @Inject constructor(
    val scriptRepo: ScriptRepository,
    val folderRepo: FolderRepository,
    val componentRepo: ComponentRepository,
    val clockRepo: ClockRepo,
    val dialogRepo: DialogController,
    val versionRepo: VersionChecker,
    val timeRepo: TimeRepository,
    val userRepo: UserRepository,
) : ViewModel()
{

    /**
     * Each call launches its own coroutine in viewModelScope, which is cancelled when the view
     * model is cleared; overlapping calls are not merged into one.
     */
    fun refresh() {
        viewModelScope.launch { RefreshCoroutine(this@MainViewModel2).run() }
    }

}
