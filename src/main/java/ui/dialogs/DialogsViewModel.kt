package ui.dialogs

import androidx.lifecycle.ViewModel
import app.overlay.FloatingWindow

/** The dialogs window's view model (OverlayView mode 1): the service's queue of dialogs to show. */
class DialogsViewModel(window: FloatingWindow) : ViewModel() {
    val dialogRepo = window.service.dialogRepo
    val dialogs = window.service.dialogRepo.dialogState
}
