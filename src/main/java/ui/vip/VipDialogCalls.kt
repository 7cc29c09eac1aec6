package ui.vip

import androidx.compose.runtime.Composable
import app.publish2.DialogController
import app.ui.widgets.BaseDialog
import app.ui.widgets.TitleBar

/**
 * The VIP screens' short dialog calls: a notice with one button ([okLabel]) whose result goes to
 * [okBoolean]; no cancel button.
 */
fun DialogController.showDialog(
    title: String,
    message: String,
    okLabel: String = "确定",
    okBoolean: (Boolean) -> Any?
) = showDialog(title = title, content = message, confirm = okLabel, cancel = null, onResult = { okBoolean(it) })

/** As above, for a callback that ignores the result. */
fun DialogController.showDialog(
    title: String,
    message: String,
    okLabel: String = "确定",
    okBoolean: () -> Unit
) = showDialog(title = title, content = message, confirm = okLabel, cancel = null, onResult = { okBoolean() })

/** Shows [this] dialog and hands its String result to [okBoolean]; [showClose] is show()'s second flag. */
fun BaseDialog.show(okBoolean: (String) -> Unit, showClose: Boolean) = show({ if (it !is Boolean) okBoolean(it as String) }, showClose)

/** Top bar of the VIP benefits screen. */
@Composable
fun VipTopAppBar() = TitleBar("会员权益")

/** Top bar of the promotion (invite) screen. */
@Composable
fun PromotionTopBar() = TitleBar("推广大使计划")

/** Top bar of the my-invites screen. */
@Composable
fun MyInviteTopBar() = TitleBar("我的邀请")

/** The pay order's payment state (2 = paid), as the payment polling reads it. */
val com.evdanix.app.zalnebex.data.parse.ParsePayOrder.payState: Int get() = state

/** Shows the pay dialog; the pay channel the user picks (a String) goes to [onPay]. */
fun app.ui.widgets.PayDialog.show(onPay: (String) -> Unit, fullScreen: Boolean) = show({ onPay(it as String) }, fullScreen)
