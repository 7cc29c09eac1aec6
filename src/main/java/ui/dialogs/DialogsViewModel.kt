package ui.dialogs

import androidx.lifecycle.ViewModel
import app.overlay.FloatingWindow

/**
 * The dialogs window's view model (OverlayView mode 1): the queue of the dialogs shown over the screen (those shown
 * with fullScreen: the controller's, the editor's and the run-error notice).
 */
class DialogsViewModel(window: FloatingWindow) : ViewModel() {
    val dialogRepo = window.service.dialogRepo
    val dialogs = window.service.dialogRepo.loadingQueue
}
