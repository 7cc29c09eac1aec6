package app.publish

import app.publish2.AppStateHolder
import app.publish2.LocalSettingsStore
import com.evdanix.app.zalnebex.services.ClickerService
import kotlinx.coroutines.flow.StateFlow
import ui.controller.OverlayView

/** Names blocks 6 and 8 use for the overlay windows and the service state they move them by. */

/** The window's layout parameters; change them, then call [updateLayout]. */
val OverlayView.windowParams get() = layoutParams

/** Applies the changed [windowParams] to the attached window. */
suspend fun OverlayView.updateLayout() = updateOnMainThread()

/** The service's UI state holder (screen size, open panels). */
fun ClickerService.overlayUi(): AppStateHolder = statusRepo

/** A state flow read as a state: its current value is `state.value`. */
val <T> StateFlow<T>.state: StateFlow<T> get() = this

/** Stores and persists ([LocalSettingsStore.pinControllerLocal]) the controller window's position. */
fun LocalSettingsStore.savePosition(x: Int, y: Int) {
    updateControllerLocal(x, y)
    pinControllerLocal()
}
