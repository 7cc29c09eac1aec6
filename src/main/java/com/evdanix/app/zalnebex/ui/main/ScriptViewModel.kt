/*
 * Serves script, folder and status state from the repositories to its callers. It refreshes
 * scripts and turns the outcome into a message. It can also build a share title, text and link for
 * a script. Status and state are paired into one eagerly started state, while user info is read
 * once when the view model is created.
 */
package com.evdanix.app.zalnebex.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import repository.ClockRepo
import repository.ConfigRepo
import repository.DialogRepository
import repository.FolderRepo
import repository.LocalSettingsRepo
import repository.PublishRepo
import repository.ScriptRepo
import repository.ShareScriptRepository
import repository.StatusRepo
import repository.TimeRepo
import repository.UserInfoRepo
import repository.VersionRepo
import util.isTimeout
import util.toMsg

class ScriptViewModel(
    val dialogRepo: DialogRepository,
    val statusRepo: StatusRepo,
    val localSettingsRepo: LocalSettingsRepo,
    val scriptRepo: ScriptRepo,
    val configRepo: ConfigRepo,
    val folderRepo: FolderRepo,
    val shareScriptRepo: ShareScriptRepository,
    val clockRepo: ClockRepo,
    val clickerStatusRepo: StatusRepo,
    val timeRepo: TimeRepo,
    val userInfoRepo: UserInfoRepo,
    publishRepo: PublishRepo,
    val versionRepo: VersionRepo
) : ViewModel() {
    val folderFlow = folderRepo.folders
    val scriptFlow = scriptRepo.scriptFlow
    /**
     * This is a snapshot taken at construction, so later changes to the repository's user info
     * flow do not show up in this property.
     */
    val userInfo = userInfoRepo.userInfo.value

    // Returns the share title, text and link, or null after reporting the failure
    private suspend fun buildShareInfo(script: Script): Array<String?>? {
        val shareDataResult =
            shareScriptRepo.shareScript(script)
        // A failed share becomes null, so the plain default failure text is shown. A successful
        // result with null data still goes through toMsg with that default.
        val shareData = if (shareDataResult.success) shareDataResult else null
        val shareScriptData = shareData?.data
        if (shareScriptData == null) {
            dialogRepo.showMessage(shareData?.toMsg("分享失败") ?: "分享失败", true)
            return null
        }
        val description = shareScriptData.description
        // For example, description "Daily" with nickname "Ann" gives "Daily \tby Ann", while a
        // blank description gives "by Ann". A null nickname leaves an empty name after "by".
        val msg = if (description != null && description.isNotBlank()) {
            description + " \tby " + (shareScriptData.user.nickName ?: "")
        } else {
            "by " + (shareScriptData.user.nickName ?: "")
        }
        // Reads the remote config's current value on each call, so the share host follows the
        // latest config.
        val config = configRepo.remoteConfig.value
        val shareBaseUrl = "https://${config.shareHost}/zalnebex/script/"
        // The order is title, message, link, and the link is the base path followed by the script
        // id.
        return arrayOf(
            shareScriptData.name,
            msg,
            shareBaseUrl + shareScriptData.id
        )
    }

    val scriptsState = scriptRepo.scriptsState
    val scriptState = scriptRepo.currentScript

    // Both status flows merged into one state, seeded with their current values
    val statusState = combine(statusRepo.statusFlow, statusRepo.stateFlow) { status, state -> status to state }
        .stateIn(viewModelScope, SharingStarted.Eagerly, statusRepo.statusFlow.value to statusRepo.stateFlow.value)

    /**
     * Always shows exactly one message after the refresh finishes, whatever the outcome.
     */
    suspend fun refreshScript() {
        val result = scriptRepo.refreshScripts()
        // A timeout counts if isTimeout reports one or the result code is "timeOut".
        val isTimeout = if (result.isTimeout() || result.code == "timeOut") true else false
        // Failure is checked first, so a failed result that also timed out shows the toMsg text.
        // The timeout message appears only on a result marked as success.
        if (!result.success) {
            dialogRepo.showMessage(result.toMsg("刷新脚本失败"), true)
        } else if (isTimeout) {
            dialogRepo.showMessage("刷新脚本失败: 网络超时", true)
        } else {
            dialogRepo.showMessage("刷新脚本成功", true)
        }
    }
}
