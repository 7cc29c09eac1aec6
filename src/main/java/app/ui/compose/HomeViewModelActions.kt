package app.ui.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.ui.widgets.EditScriptDialog
import app.ui.widgets.TimerDialog

/* The Home tab's actions. */

/** The status bar over the Home tab: missing permissions, or the switch of the floating controller. */
@Composable
fun HomeViewModel.Status() {
    val (permission, serviceUi) = state.collectAsState().value
    StatusBar(permission, serviceUi, statusRepo, dialogRepo)
}

/**
 * Starts recording a script: the floating recorder opens and the app goes to the background so
 * the taps are made in the target app. Needs the accessibility and overlay permissions.
 */
fun HomeViewModel.startRecord(activity: Activity) {
    val permission = statusRepo.permissionFlow.value
    if (!permission.isAccessibilityEnabled || !permission.isOverlayEnabled) {
        dialogRepo.showToast("请先开启无障碍服务和悬浮窗权限", true)
        return
    }
    statusRepo.setRecording(true, true)
    activity.moveTaskToBack(true)
}

/** Opens the dialog that creates a new script. */
fun HomeViewModel.showCreateScriptDialog() {
    EditScriptDialog(dialogRepo, null, scriptRepo, folderRepo, localSettingsRepo).show(null, false)
}

/** Opens the timer list ("定时管理"), where clocks are armed, edited and added. */
fun HomeViewModel.showTimerDialog() = TimerDialog(dialogRepo, clockRepo, localSettingsRepo, scriptRepo).show(null, false)
