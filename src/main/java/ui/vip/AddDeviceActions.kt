package ui.vip

import app.ui.compose.DispatchLambda

/**
 * The device list's logout button (LoginMore passes `viewModel::logout`): asks first, and a
 * confirmation forces the device with session [id] out through DispatchLambda kind 22.
 */
fun AddDeviceViewModel.logout(id: String) {
    dialogRepo.showDialog("温馨提示", "确定要强制退出该设备吗？", isDanger = true, onResult = { DispatchLambda(22, this, id)(it) })
}
