package app.clicker.control

import androidx.compose.ui.unit.Dp
import app.publish2.ComponentRepository
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import com.evdanix.app.zalnebex.services.ClickerService

/**
 * What the record panel draws (UiStateMapper kind 3): the controller's saved position, the screen
 * size, the panel's alpha, icon size and gap (from the user's size level), and whether a recording
 * runs.
 */
data class ClickerUiState(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val alpha: Float,
    val iconSize: Dp,
    val gap: Dp,
    val isRecording: Boolean
) {
    /** The start button does nothing while a recording runs (ActionLambda kind 10). */
    val busy: Boolean get() = isRecording

    /** The stop button reacts only while a recording runs (LambdaDispatch kind 26). */
    val enabled: Boolean get() = isRecording
}

/** The name the record panel's callbacks use for [ClickerUiState]. */
typealias Throttler = ClickerUiState

/** The service's repositories under the names this package's callers use. */
internal val ClickerService.localSettings: LocalSettingsStore get() = localSettingsRepo
internal val ClickerService.componentRepo: ComponentRepository get() = keyRepo
internal val ClickerService.folderRepo: FolderRepository get() = fileRepo
