/*
 * Loads a shared script by id into the import dialog's state, then, as a separate step, saves that
 * selection as a new script in the current folder. Both steps report their outcome only through
 * toasts.
 */
package app.ui.widgets

import com.evdanix.app.zalnebex.data.model.ScriptComponent
import com.evdanix.app.zalnebex.data.model.ShareScript

class ImportScriptTask(
    private val viewModel: ImportDialog,
    private val scriptId: String
) {

    /**
     * A failed fetch ends here with a toast. Otherwise the content is parsed and the name field is
     * prefilled. Any exception while parsing is caught and shown with its message, including null
     * content reaching the !! or a failed cast.
     */
    suspend operator fun invoke() {
        val ret = viewModel.shareScriptRepo.fetchShareScript(scriptId)
        if (!ret.success) {
            viewModel.dialogRepo.showToast("获取脚本失败", true)
            return
        }
        try {
            // 解析
            val script = ret.data as ShareScript?
            viewModel.currentComponent =
                ScriptComponent.fromJson(script?.content!!)
            viewModel.inputText = viewModel.getSelectedComponent()!!.mainComponent.name
            // This is set last, so it changes only when parsing and the name lookup both
            // succeeded.
            viewModel.selectedShareScript = ret.data as ShareScript
        } catch (e: Exception) {
            viewModel.dialogRepo.showToast("导入脚本出错：${e.message}", true)
            e.printStackTrace()
        }
    }
}

/**
 * The import dialog's import (ImportActionContinuation kind 6): saves the fetched shared script under
 * the entered name as a new script of the current folder, then closes the dialog.
 */
suspend fun ImportDialog.importShareScript() {
    val content = getSelectedComponent() ?: return
    val folderId = scriptRepo.currentFolderFlow.value?.id
    if (folderId == null) {
        dialogRepo.showToast("请先选择文件夹", true)
        return
    }
    val result = dialogRepo.withTemporaryText("导入中...") {
        scriptRepo.createScript(null, folderId, inputText, null, content.args, content.mainComponent, content.components)
    }
    if (!result.success) {
        dialogRepo.showToast("导入脚本失败：" + result.message.orEmpty(), true)
        return
    }
    dialogRepo.showToast("导入脚本成功", true)
    dismiss()
}
