package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.copyScript
import app.syveria.SyveRiaScreen
import app.publish2.setSelectedId
import app.ui.widgets.EditScriptDialog
import app.ui.widgets.showDialog
import kotlinx.coroutines.launch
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
    suspend fun loadShareInfo(script: Script): Array<String>? {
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

    // The script tab (ScriptScreenKt) calls the members below.

    fun refresh() = viewModelScope.launch { refreshScript() }

    fun choseFolder(folderId: String) {
        if (localSettingsRepo.folderIdState.value != folderId) localSettingsRepo.setFolderId(folderId)
    }

    /** Deletes after a confirmation. */
    fun deleteScript(scriptId: String) {
        dialogRepo.showDialog("删除脚本", "确定要删除该脚本吗？该操作不可恢复", "确定删除", cancel = "取消", warn = true) {
            dialogRepo.launchWithText(viewModelScope, "删除中") {
                dialogRepo.showResult(scriptRepo.deleteScript(scriptId), "删除失败", "删除成功")
            }
        }
    }

    /**
     * Shares the script's link through the system chooser; scripts not marked sharable are
     * refused. (The WeChat/QQ/more panel, app.ui.others.sharePanel with ShareScriptCoroutine types
     * 0 to 2, can take this place once DialogContentViews.kt compiles.)
     */
    fun showShare(script: Script) {
        if (!script.sharable) {
            dialogRepo.showToast("该脚本不可分享", true)
            return
        }
        viewModelScope.launch { ShareScriptCoroutine(2, this@ScriptManageViewModel, script)() }
    }

    /** Copies the script into the current folder under a free name. */
    fun scriptCopy(script: Script) {
        if (!script.sharable) {
            dialogRepo.showToast("该脚本不可复制", true)
            return
        }
        val name = ScriptRepository.uniqueScriptName(script.name, scripts.value)
        dialogRepo.launchWithText(viewModelScope, "复制中...") { copyScript(script, name) }
    }

    /** Creates a script (script == null) or edits its name and description. */
    fun showCreateScriptDialog(script: Script?) {
        EditScriptDialog(dialogRepo, script, scriptRepo, folderRepo, localSettingsRepo).show(null, false)
    }

    /** Opens the editor window; a bought script's content opens only when it is modifiable. */
    fun edit(script: Script) {
        val info = userInfo
        if (info == null || info.isOfficial || script.modifiable) {
            localSettingsRepo.setSelectedId(script.id)
            statusRepo.setEditorActive(true)
        } else {
            dialogRepo.showToast("该脚本内容不可查看并修改", true)
        }
    }

    /** The run log (the header's 日志 button), as the controller's 运行日志 opens it. */
    fun showLog() = SyveRiaScreen(dialogRepo, localSettingsRepo).show(null, false)

    /** Null for a script without an expiry; official accounts never expire. */
    fun isOverTime(script: Script): Boolean? {
        val expireAt = script.expireAt?.time ?: return null
        if (userInfo?.isOfficial == true) return false
        return expireAt - timeRepo.getServerTime() <= 0L
    }

    /** "将于N天N小时N分钟后到期", or "已到期". */
    fun overTime(time: Long): String {
        val left = time - timeRepo.getServerTime()
        if (left <= 0L) return "已到期"
        val day = left / (24L * 60 * 60 * 1000)
        val hour = left % (24L * 60 * 60 * 1000) / (60 * 60 * 1000)
        val minute = left % (60L * 60 * 1000) / (60 * 1000)
        return "将于${day}天${hour}小时${minute}分钟后到期"
    }
}

/** The name the script actions (share, copy, delete) give this view model. */
typealias ScriptDetailViewModel = ScriptManageViewModel
