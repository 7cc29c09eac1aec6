package app.ui

import app.common.errorMessage
import app.common.isTimeout

class RefreshCoroutine(
    private val viewModel: MainViewModel2
) {

    suspend fun run() {

        // Loaded one after another
        val list = listOf(
            viewModel.folderRepo.refreshFolder(),
            viewModel.scriptRepo.refreshScript(),
            viewModel.clockRepo.refreshClock(),
            viewModel.componentRepo.reloadComponents()
        )

        val allSuccess = list.all { it.success }

        val hasTimeout = list.any {
            isTimeout(it) || it.code == "timeOut"
        }

        val firstError = list.firstOrNull { !it.success }

        val errorMsg = firstError?.let { errorMessage(it) } ?: "未知错误"

        // Any failure outranks a timeout, so the timeout text appears only when every result
        // succeeded yet one still reports a timeout.
        val message = when {
            !allSuccess -> "刷新失败：$errorMsg"
            hasTimeout -> "刷新失败: 网络超时"
            else -> "刷新成功"
        }

        viewModel.dialogRepo.showToast(message, true)
    }


}
