/*
 * Runs the invite-code redemption flow. It stops quietly if the eligibility check reports an
 * error, then suspends until the code dialog returns and submits the code. Finally it shows either
 * a failure dialog with the server's message or the coupon dialog.
 */
package app.ui.widgets

import androidx.navigation.NavHostController
import app.publish2.DialogController
import app.publish2.InviteManager
import app.util.MappingFunction
import app.ui.NavigateAction
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ui.vip.CouponDialogContent

suspend fun redeemCoupon(
    couponApi: InviteManager,
    dialogHost: DialogController,
    inviteCode: String,
    navController: NavHostController,
) {
    val error = couponApi.checkCanFillInviteCode()
    if (error != null) return

    // Waits until the invite code dialog hands back the entered code
    val code = suspendCoroutine<String?> { cont ->
        InviteCodeDialog(dialogHost, inviteCode).show({ cont.resume(if (it is Boolean) null else it as String) }, false)
    } ?: return

    val info = couponApi.fillInviteCode(code)
    if (!info.success) {
        dialogHost.showDialog(
            "温馨提示", "填写邀请码失败：${info.message}", onConfirm = MappingFunction(13)
        )
        return
    }

    info.data?.let { data ->
        CouponDialogContent(dialogHost, data).show({ if (it !is Boolean) NavigateAction(navController, 12)(it as String) }, false)
    }
}
