package ui.vip

import androidx.navigation.NavHostController
import app.ui.compose.DispatchLambda

/**
 * The device list's logout button (LoginMore passes `viewModel::logout`): asks first, and a
 * confirmation forces the device with session [id] out through DispatchLambda kind 22.
 */
fun AddDeviceViewModel.logout(id: String) {
    dialogRepo.showDialog("温馨提示", "确定要强制退出该设备吗？", isDanger = true, onResult = { DispatchLambda(22, this, id)(it) })
}

/** The promotion page's edit-code action (PromotionKt passes `viewModel::editInviteCode`): DispatchLambda kind 23 fills in [code]. */
fun InviteViewModel.editInviteCode(controller: NavHostController, code: String) {
    DispatchLambda(23, this, controller)(code)
}
