package app.screenshot

import app.ads2.AdHelper
import app.overlay.FloatingWindow
import app.publish2.DialogController
import com.evdanix.app.zalnebex.services.ClickerService
import ui.controller.ScriptEditorViewModel

/** The editor window (AdHelper mode 4 keeps it in vaidCache), hidden while a screenshot is taken. */
internal val AdHelper.overlay: FloatingWindow get() = vaidCache as FloatingWindow

/** Opens the app's settings page, where the screen-record permission is switched on. */
internal fun ClickerService.openPermissionSettingsPage() = ScriptEditorViewModel.openSettings(this)

/** A confirm/dismiss dialog whose [onConfirm] runs only on confirm. */
internal fun DialogController.showDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String?,
    onConfirm: () -> Unit
) = showDialog(title, message, confirmText, dismissText, onResult = { confirmed -> if (confirmed) onConfirm() })
