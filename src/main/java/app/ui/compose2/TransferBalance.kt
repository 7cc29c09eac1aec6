/*
 * Shows a balance transfer screen: TransferBalance reads both balances from the view model and
 * hands them, with its authorized and transfer functions, to TransferWrapper, which holds the
 * editable amount, code and selected account as remembered state and draws TransferBalanceContent
 * inside a Scaffold.
 */
package app.ui.compose2

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.localEntryHost

@Composable
fun TransferBalance(
    viewModel: WithdrawViewModel = hiltViewModel(), amount: Float
) {
    TransferWrapper(
        amount, viewModel.weixinBalance.value,
        viewModel.alipayBalance.value, viewModel::authorized, viewModel::transfer
    )
}

@Composable
fun TransferWrapper(
    amount: Float,
    weixinBalance: String?,
    alipayBalance: String?,
    authorized: (String, Activity) -> Unit,
    transfer: (Float, String, String?, String, NavHostController?) -> Unit
) {
    // The !! throws if no Activity hosts this composition.
    val activity = LocalActivity.current!!
    val navHostController = localEntryHost.current
    // Seeded once from amount; with no remember key, a later amount does not reset it.
    val tmpAmt = remember { mutableStateOf(amount.toString()) }
    val code = remember { mutableStateOf("") }
    val account = remember { mutableStateOf<String?>("zhifubao") }
    // Transfer is allowed only once the selected account's balance is non-null; any other account
    // value allows it.
    val transferable = if (account.value == "zhifubao") {
        alipayBalance != null
    } else if (account.value == "weixin") {
        weixinBalance != null
    } else true
    Scaffold(
        topBar = sheetActionLambda,
        content = {
            TransferBalanceContent(
                transfer, amount, navHostController, tmpAmt,
                account, transferable, authorized, activity, code
            // Called as a composable: a class whose supertype is a composable function type can't be invoked through it.
            ).invoke(it)
        }
    )
}
