package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.publish2.AppStateHolder
import app.publish2.ClockRepo
import app.publish2.DialogController
import app.publish2.FolderRepository
import app.publish2.LocalSettingsStore
import app.publish2.PublishRepository
import app.publish2.RemoteConfigRepository
import app.publish2.ScriptRepository
import app.publish2.ScriptShareManager
import app.publish2.ServerClock
import app.publish2.UserInfoRepository
import app.publish2.VersionChecker
import com.evdanix.app.zalnebex.data.model.Script
import com.evdanix.app.zalnebex.data.model.ShareScript
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import result.ResultFactory

class ScriptManageViewModel(
    val dialogRepo: DialogController,
    val statusRepo: AppStateHolder,
    val localSettingsRepo: LocalSettingsStore,
    val scriptRepo: ScriptRepository,
    val configRepo: RemoteConfigRepository,
    val folderRepo: FolderRepository,
    val shareScriptRepo: ScriptShareManager,
    val clockRepo: ClockRepo,        // 时钟
    val clickerStatusRepo: AppStateHolder,
    val timeRepo: ServerClock,
    val userInfoRepo: UserInfoRepository,  // 用户信息
    publishRepo: PublishRepository,   //发布接口
    val versionRepo: VersionChecker,
) : ViewModel() {

    val folders = folderRepo.folders
    val scripts = scriptRepo.scriptListFlow
    /**
     * Read once when the view model is built. Later emissions of userInfoFlow do not update it.
     */
    val userInfo = userInfoRepo.userInfoFlow.value

    /**
     * Both status flows paired into one state, seeded with their current values.
     */
    val clickerStatusState = combine(
        statusRepo.permissionFlow,
        statusRepo.serviceUiFlow
    ) { permissionStatus, serviceUiStatus ->
        permissionStatus to serviceUiStatus
    }.stateIn(
        scope   = viewModelScope,
        started = SharingStarted.Eagerly,      // 立即收集
        initialValue = statusRepo.permissionFlow.value to statusRepo.serviceUiFlow.value
    )

    /**
    * 脚本管理部分
     * **/
    val scriptList = scriptRepo.currentFolderFlow

    val scriptState = scriptRepo.sortedScriptsFlow

    /**
    保存分享信息并获取分享链接
     **/
    private suspend fun loadShareInfo(script: Script): Array<String>? {
        // A response without success becomes null here, so the method ends in the toast branch.
        val result = shareScriptRepo.saveShareScript(script).takeIf { it.success }

        val shareScript = result?.data as ShareScript?
        return shareScript?.let {
            val title = it.name
            // Example: a blank description with nickName "A" gives "by A". Description "x" gives
            // "x \tby A". A null nickname leaves "by " with nothing after it.
            val subtitle = if (it.description.isNullOrBlank())
                "by ${it.user.nickName ?: ""}"
            else
                "${it.description} \tby ${it.user.nickName ?: ""}"

            // The host is read from remote config each time this is called, not stored.
            val shortUrl = "https://${configRepo.config.value.shareHost}/zalnebex/script/${it.id}"

            // Callers rely on this order: title, subtitle, link.
            arrayOf(title, subtitle, shortUrl)
        } ?: null.also {
            val message = result?.let { ResultFactory.errorMessage(it, "分享失败") } ?: "分享失败"
            dialogRepo.showToast(message, true)
        }
    }

    /* ---------- 刷新脚本 ---------- */
    suspend fun refreshScript() {
        val scriptResponse = scriptRepo.loadScriptsInCurrentFolder()

        val isTimeout = ResultFactory.isTimeout(scriptResponse) || scriptResponse.source == "timeOut"

        // The success check runs before the timeout check, so a failed response shows its own
        // error message.
        if (!scriptResponse.success) {
            dialogRepo.showToast(ResultFactory.errorMessage(scriptResponse, "刷新脚本失败"), true); return
        }
        if (isTimeout) {
            dialogRepo.showToast("刷新脚本失败: 网络超时", true); return
        }
        // Reached only when the response succeeded and is not a timeout.
        dialogRepo.showToast("刷新脚本成功", true)
    }
}
