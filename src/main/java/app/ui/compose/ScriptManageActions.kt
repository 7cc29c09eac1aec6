package app.ui.compose

import androidx.lifecycle.viewModelScope
import app.login.copyScript
import app.publish2.ScriptRepository
import app.ui.others.sharePanel
import app.ui.widgets.EditFolderDialog
import app.ui.widgets.EditScriptDialog
import com.evdanix.app.zalnebex.data.model.Folder
import com.evdanix.app.zalnebex.data.model.Script
import kotlinx.coroutines.launch

/*
 * The Script tab's actions. The app ran them through one merged function reference
 * (app/adapters/ReceiverLambda.kt kinds 12-21); these are the same bodies as members of the view model.
 */

/** Shows the scripts of folder [id]; an empty id shows every folder. Choosing the current folder does nothing. */
fun ScriptManageViewModel.choseFolder(id: String) {
    if (localSettingsRepo.folderIdState.value != id) localSettingsRepo.setFolderId(id)
}

/** Asks first, then deletes the script with [id] behind a loading text. */
fun ScriptManageViewModel.deleteScript(id: String) {
    dialogRepo.showDialog("删除脚本", "确定要删除该脚本吗？该操作不可恢复", "确定删除", null, true) { confirmed ->
        if (confirmed) dialogRepo.launchWithText(viewModelScope, "删除中") {
            dialogRepo.showResult(scriptRepo.deleteScript(id), "删除脚本失败", "删除成功")
        }
    }
}

/** Offers WeChat, QQ and the system share sheet for a sharable script. */
fun ScriptManageViewModel.showShare(script: Script) {
    if (!script.sharable) {
        dialogRepo.showToast("该脚本不可分享", true)
        return
    }
    dialogRepo.enqueueDialog(
        sharePanel(
            { viewModelScope.launch { ShareScriptCoroutine(0, this@showShare, script)() } },
            { viewModelScope.launch { ShareScriptCoroutine(1, this@showShare, script)() } },
            { viewModelScope.launch { ShareScriptCoroutine(2, this@showShare, script)() } }
        )
    )
}

/** Copies a sharable script under the next free name of the list ("name_1", "name_2"...). */
fun ScriptManageViewModel.scriptCopy(script: Script) {
    if (!script.sharable) {
        dialogRepo.showToast("该脚本不可复制", true)
        return
    }
    val name = ScriptRepository.uniqueScriptName(script.name, scripts.value)
    dialogRepo.launchWithText(viewModelScope) { copyScript(script, name) }
}

/** Opens the folder dialog: renames [folder], or with null creates a folder and shows it. */
fun ScriptManageViewModel.editFolder(folder: Folder?) {
    EditFolderDialog(dialogRepo, folder, scriptRepo, folderRepo).show({ DispatchLambda(3, folder, this)(it) }, false)
}

/** Opens the script dialog: with null creates a script, else edits name, description and folder of [script]. */
fun ScriptManageViewModel.showCreateScriptDialog(script: Script?) {
    EditScriptDialog(dialogRepo, script, scriptRepo, folderRepo, localSettingsRepo).show(null, false)
}

/** Opens the floating editor, unless the script is a bought one whose content may not be changed. */
fun ScriptManageViewModel.edit(script: Script) {
    val info = userInfo
    if (info == null || info.isOfficial || script.modifiable) {
        clickerStatusRepo.setEditorActive(true)
    } else {
        dialogRepo.showToast("该脚本内容不可查看并修改", true)
    }
}

/** One step of a drag: the script at [from] takes place [to]. */
fun ScriptManageViewModel.moveScript(from: Int, to: Int) = scriptRepo.moveScript(from, to)

/** The drag ended: the new order is stored. */
fun ScriptManageViewModel.moveScriptEnd() = scriptRepo.updateSortIndices()

/**
 * Whether a bought script has run out: null for a script without expiry, false for official users,
 * else true once the server time has reached its expireAt.
 */
fun ScriptManageViewModel.isOverTime(script: Script): Boolean? {
    val expireAt = script.expireAt?.time ?: return null
    if (userInfo?.isOfficial == true) return false
    return expireAt - timeRepo.serverTime <= 0L
}

/** The expiry line of a bought script: "已到期", or "将于{d}天{h}小时{m}分钟后到期". */
fun ScriptManageViewModel.overTime(time: Long): String {
    val left = time - timeRepo.serverTime
    if (left <= 0L) return "已到期"
    val day = left / (24L * 60 * 60 * 1000)
    val hour = left % (24L * 60 * 60 * 1000) / (60 * 60 * 1000)
    val minute = left % (60L * 60 * 1000) / (60 * 1000)
    return "将于${day}天${hour}小时${minute}分钟后到期"
}

/** Pull to refresh: reloads the current folder. */
suspend fun ScriptManageViewModel.refresh() = refreshScript()
