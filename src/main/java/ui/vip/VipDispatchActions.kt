package ui.vip

import androidx.navigation.NavHostController
import app.ui.compose.DispatchLambda
import app.ui.widgets.InviteCodeDialog

/**
 * The device list's logout button (LoginMore passes `viewModel::logout`): asks first, and a
 * confirmation forces the device with session [id] out through DispatchLambda kind 22.
 */
fun AddDeviceViewModel.logout(id: String) {
    dialogRepo.showDialog("温馨提示", "确定要强制退出该设备吗？", isDanger = true, onResult = { DispatchLambda(22, this, id)(it) })
}

/**
 * The promotion page's 填写邀请码 (PromotionKt passes `viewModel::editInviteCode` with the reason from
 * InviteManager.checkCanFillInviteCode, "" when the account may fill one): the reason is shown;
 * otherwise InviteCodeDialog asks for the code and DispatchLambda kind 23 fills it in.
 */
fun InviteViewModel.editInviteCode(controller: NavHostController, reason: String) {
    if (reason.isNotEmpty()) {
        dialogRepo.showDialog("温馨提示", reason, cancel = null)
        return
    }
    InviteCodeDialog(dialogRepo, "").show({ DispatchLambda(23, this, controller)(it) }, false)
}
