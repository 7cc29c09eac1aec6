/*
 * Function object that picks a navigation target on invoke: the VIP center when a route is set,
 * otherwise the purchase route for the device type with a timestamp.
 */
package ui.vip

import androidx.navigation.NavHostController
import java.util.Date

/**
 * 导航到 VIP 中心或购买流程。
 * 若 vipRoute 不为空，跳转到 VIP 中心；
 * 否则跳转到购买流程，有到期时间且状态不为 2 时传递到期时间，否则传递备用时间。
 */
class VipNavigateAction(
    private val navController: NavHostController?,
    private val vipRoute: String?,
    private val deviceType: Int,
    private val expireDate: Date?,
    private val device: ItemState,
    private val fallbackTime: Long
) : () -> Unit {
    override fun invoke() {
        navController?.navigate(
            if (vipRoute != null)
                "vipCenter"
            else {
                // For example, a present expiry with state 1 sends expireDate.time in
                // milliseconds, while state 2 or a null expiry sends fallbackTime.
                val time = if (expireDate != null && device.state != 2)
                    expireDate.time else fallbackTime
                "buyDevice/$deviceType/$time"
            }
        )
    }
}
