package ui.controller

import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.ScriptRepository
import app.ui.widgets.BaseDialog
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.services.ClickerService

// The service's repositories under the names the controller's view model uses.
val ClickerService.localSettings get() = localSettingsRepo
val ClickerService.componentRepo get() = keyRepo
val ClickerService.userInfoRepo get() = gestureRepo
val ClickerService.folderRepo get() = fileRepo
val ClickerService.timeRepo get() = soundRepo

/** A confirm/dismiss prompt; [onConfirm] gets true for the confirm button, false for the other. */
fun DialogController.showDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String?,
    onConfirm: ((Boolean) -> Unit)?,
) = showDialog(title, message, confirmText, dismissText, onResult = onConfirm)

/** The script dialog under the argument names the controller uses; a null [isCreate] makes a new script. */
fun EditScriptDialog(
    dialogController: DialogController,
    isCreate: Script?,
    scriptRepo: ScriptRepository,
    folderRepo: FolderRepository,
    clock: LocalSettingsStore,
) = app.ui.widgets.EditScriptDialog(dialogController, isCreate, scriptRepo, folderRepo, clock)

/** Shows the dialog with a result callback whose own return value is not used. */
fun BaseDialog.show(onResult: (Any?) -> Any?, fullScreen: Boolean) = show({ result: Any? -> onResult(result) }, fullScreen)
