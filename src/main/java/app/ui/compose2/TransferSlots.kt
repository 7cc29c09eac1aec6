package app.ui.compose2

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CurrencyYen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.login.loginThirdParty
import app.ui.widgets.TitleBar
import kotlinx.coroutines.launch

// Slot bodies of the withdraw (transfer) screen; the decompiled SheetLambdas/ComposableLambdaProvider
// kinds 4-9 hold the same texts and icons.

/** Top bar. */
val sheetActionLambda: @Composable () -> Unit = { TitleBar("提取余额") }

/** Label of the amount field. */
val sheetCloseLambda: @Composable () -> Unit = { Text("提取金额") }

/** Leading icon of the amount field. */
val sheetDragLambda: @Composable () -> Unit = { Icon(Icons.Outlined.CurrencyYen, null) }

/** Label of the real-name field. */
val sheetContentLambda: @Composable () -> Unit = { Text("真实姓名") }

/** Placeholder of the real-name field. */
val sheetButtonLambda: @Composable () -> Unit = { Text("请输入与收款账号一致的真实姓名") }

/** Label of the submit button. */
val sheetFooterLambda: @Composable RowScope.() -> Unit = { Text("确认提取") }

/** Supporting text of the amount field: the balance that can be withdrawn, in yuan. */
fun ScriptClickAction(available: Float): @Composable () -> Unit = { Text("可提取余额：￥$available") }

/** Label of the authorise button (ButtonLabelLambda case 0). */
fun SetIntervalLambda(authorized: Boolean): @Composable RowScope.() -> Unit = {
    Text(
        text = if (authorized) "已授权" else "点击进行授权",
        color = if (authorized) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
    )
}

/** Binds the selected payee account (Alipay or WeChat) to the withdrawal. */
fun WithdrawViewModel.authorized(tab: String, activity: Activity) {
    viewModelScope.launch { loginThirdParty(this@authorized, activity, tab) }
}

/** Submits the withdrawal form; a second tap while one is in flight is ignored. */
fun WithdrawViewModel.transfer(available: Float, amount: String, channel: String?, realName: String, navController: NavHostController?) {
    if (submitting) return
    submitting = true
    viewModelScope.launch { submitWithdraw(channel ?: "", amount, available, realName, navController) }
}
