package app.publish

import app.publish2.DialogController
import com.evdanix.app.zalnebex.data.model.ScriptComponent

// The import dialog's helpers: its dialog controller, the entered name, and the import itself
// (ImportActionContinuation kind 3, started by the import button).

/** The dialog controller the import dialog shows its toasts with. */
val ImportScriptViewModel.dialogController: DialogController get() = dialogRepo

/** The script name entered in the field. */
fun ImportScriptViewModel.scriptName(): String = inputText.value

/**
 * Saves the published script loaded by loadScript (its content JSON in selectedPath) under the
 * entered name, in the selected folder, with the publish's detail and author. isProcessing is
 * cleared on every exit, so the button works again.
 */
suspend fun ImportScriptViewModel.importPublishedScript() {
    val info = publishInfo
    val json = selectedPath.value
    val detail = info.detail
    if (json == null || detail == null) {
        isProcessing = false
        dialogController.showToast("脚本尚未加载完成", true)
        return
    }
    val folderId = scriptRepo.currentFolderFlow.value?.id
    if (folderId == null) {
        isProcessing = false
        dialogController.showToast("请先选择文件夹", true)
        return
    }
    val content = ScriptComponent.fromJson(json)
    val result = scriptRepo.saveScript(
        null, folderId, scriptName(), null, content.args, content.mainComponent, content.components,
        detail, info.user
    )
    isProcessing = false
    if (!result.success) {
        dialogController.showToast("导入脚本失败：" + result.message.orEmpty(), true)
        return
    }
    dialogController.showToast("导入脚本成功", true)
    dismiss()
}
