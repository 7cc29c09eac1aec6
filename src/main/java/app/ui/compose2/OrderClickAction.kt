/*
 * Turns a tapped pay order into navigation, chosen by its type string; any unrecognised type opens
 * "component".
 */
package app.ui.compose2

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PayOrder
import app.publish.navigateToScriptDetail

class OrderClickAction(
    private val order: PayOrder,
    private val navController: NavHostController?
) : () -> Unit {
    override fun invoke() {
        // Only the "script" branch passes the order's targetId, calling the extension on the
        // nullable controller.
        when (order.type) {
            "device" -> navController?.navigate("addDevice")
            "script" -> navController.navigateToScriptDetail(order.targetId, null)
            "vip" -> navController?.navigate("vipCenter")
            else -> navController?.navigate("component")
        }
    }
}
