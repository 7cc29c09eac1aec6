package app.ui.compose

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.material3.IconButton
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.publish.currentPublishDetail
import app.ui.localEntryHost
import app.ui.widgets.CardItemData
import app.ui.widgets.UserCard
import kotlinx.coroutines.launch

/**
 * The Mine tab (written from its fragments RateAppAction, SettingsActions, VipRemainingDays,
 * DispatchLambda case 0 and NavHostContent mode 1): the user card with VIP state and profit
 * figures, then one row per page or action. Pages open on the app-level controller.
 */
@Composable
fun Mine(viewModel: UserInfoViewModel = hiltViewModel()) {
    val activity = LocalActivity.current!!
    val controller = localEntryHost.current
    val userInfo by viewModel.userInfoFlow.collectAsState()
    val profit by viewModel.profitFlow.collectAsState()
    val info = userInfo
    // VipRemainingDays kinds 0 and 1: no user counts as not VIP; days are whole days left.
    val isVip = info != null && viewModel.vipRepo.isVipActive(info)
    val vipDays = info?.vipExpiredTime?.let { (it.time - viewModel.timeRepo.serverTime) / 86400000 }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp)) {
        if (info != null) UserCard(
            info = info,
            isVip = isVip,
            lightMode = false,
            cardItems = listOf(
                CardItemData("今日收益", "${(profit?.today ?: 0) / 100.0f}", NavigateAction(controller, 5)),
                CardItemData("本月收益", "${(profit?.month ?: 0) / 100.0f}", NavigateAction(controller, 15)),
                CardItemData("累计收益", "${(profit?.total ?: 0) / 100.0f}", NavigateAction(controller, 7))
            ),
            onCopyId = { viewModel.copyUserId(activity) },
            extraContent = {
                IconButton(NavigateAction(controller, 2), Modifier.size(36.dp)) { Icon(Icons.Outlined.Edit, null) }
            }
        ) {}
        MineRow(if (isVip) "会员中心（剩余${vipDays ?: 0}天）" else "开通会员", NavigateAction(controller, 17))
        MineRow("会员权益", NavigateAction(controller, 18))
        MineRow("我的发布", NavigateAction(controller, 3))
        // A new publish: the form is seeded from currentPublishDetail (FormFields), which only 发布详情's button edits.
        MineRow("发布脚本") { currentPublishDetail = null; NavigateAction(controller, 9)() }
        MineRow("我的收益", NavigateAction(controller, 5))
        MineRow("提现", NavigateAction(controller, 7))
        MineRow("邀请好友", NavigateAction(controller, 8))
        MineRow("登录设备", NavigateAction(controller, 14))
        MineRow("文件夹管理", NavigateAction(controller, 6))
        MineRow("悬浮窗设置", NavigateAction(controller, 13))
        MineRow("联系我们", NavigateAction(controller, 0))
        MineRow("关于应用", NavigateAction(controller, 1))
        MineRow("隐私政策", NavigateAction(controller, 10))
        MineRow("用户协议", NavigateAction(controller, 11))
        // RateAppAction kind 1: confirming opens the app's download page (DispatchLambda case 0).
        MineRow("给个好评") {
            viewModel.dialogRepo.showDialog(
                "给个好评",
                "感谢您对我们产品的使用与信任！如果您觉得大力连点器好用的话，希望能在百忙之中给予我们一个五星好评🌟🌟🌟🌟🌟！您的评价对我们非常重要，感谢您的支持！",
                "赐予好评", "下次再说",
                onResult = { DispatchLambda(0, activity, viewModel)(it) }
            )
        }
        // SettingsActions kind 0: the version check runs in viewModelScope behind a loading text.
        MineRow("检查更新") {
            viewModel.dialogRepo.launchWithText(viewModel.viewModelScope, "检查更新中...") {
                viewModel.versionRepo.fetchLatestVersion()
                if (!viewModel.versionRepo.isUpdateSuggest()) viewModel.dialogRepo.showToast("已是最新版本", false)
                else viewModel.dialogRepo.showDialog("发现新版本", "是否前往下载新版本？", "前往下载", "下次再说",
                    onResult = { DispatchLambda(0, activity, viewModel)(it) })
            }
        }
        // SettingsActions kind 1: logout only after the user confirms.
        if (info != null) MineRow("退出登录") {
            viewModel.dialogRepo.showDialog("温馨提示", "您确认要退出当前登录账号吗?", onResult = {
                if (it) viewModel.viewModelScope.launch { viewModel.userRepo.logOut() }
            })
        }
    }
}

@Composable
private fun MineRow(label: String, onClick: () -> Unit) {
    ListItem(headlineContent = { Text(label) }, modifier = Modifier.clickable { onClick() })
}
