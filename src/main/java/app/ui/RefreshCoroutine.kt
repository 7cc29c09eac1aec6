/*
 * Reloads folders, scripts, clocks and components, then collapses the four results into a single
 * toast message.
 */
package app.ui

import result.ResultFactory.isTimeout
import result.ResultFactory.messageOr

class RefreshCoroutine(
    private val viewModel: MainViewModel2
) {

    suspend fun run() {

        // Loaded one after another
        val list = listOf(
            viewModel.folderRepo.loadFolders(),
            viewModel.scriptRepo.loadScriptsInCurrentFolder(),
            viewModel.clockRepo.fetchClocks(),
            viewModel.componentRepo.reloadComponents2()
        )

        val allSuccess = list.all { it.success }

        val hasTimeout = list.any {
            isTimeout(it) || it.source == "timeOut"
        }

        val firstError = list.firstOrNull { !it.success }

        // firstError is non-null whenever allSuccess is false, so the fallback text only reaches a
        // message through messageOr itself.
        val errorMsg = firstError?.let { messageOr(it, "未知错误") } ?: "未知错误"

        // A failure outranks a timeout. Any failed result produces the failure text built from the
        // first failure. The timeout text appears only when every result succeeded but one is
        // still flagged as a timeout, for example all four succeed and one has source "timeOut".
        val message = when {
            !allSuccess -> "刷新失败：$errorMsg"
            hasTimeout -> "刷新失败: 网络超时"
            else -> "刷新成功"
        }

        viewModel.dialogRepo.showToast(message, true)
    }


}
