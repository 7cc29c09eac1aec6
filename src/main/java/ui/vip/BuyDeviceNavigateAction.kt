/*
 * Function object whose invoke navigates to the buyDevice route with segment 3 and the device id,
 * and does nothing when the controller is null.
 */
package ui.vip

import androidx.navigation.NavHostController

/**
   * 添加设备按钮的点击事件处理器
   *
   * 点击后导航到设备购买页面，路由为 buyDevice/3/ 加 deviceId
   */
class BuyDeviceNavigateAction(
    private val navController: NavHostController?,
    private val deviceId: Long
) : () -> Unit {
    override fun invoke() {
        navController?.navigate("buyDevice/3/$deviceId")
    }
}
