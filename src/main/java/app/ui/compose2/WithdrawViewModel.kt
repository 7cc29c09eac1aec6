/*
 * Holds the submit flag and the per-channel balance strings that submitWithdraw reads; both
 * balances start null, which submitWithdraw rejects with a toast.
 */
package app.ui.compose2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import data.ProfitRepository
import data.UserRepository

class WithdrawViewModel(
    val dialogRepo: DialogController,
    val userRepo: UserRepository,
    val profitRepo: ProfitRepository
) : ViewModel() {

    var submitting = false
    val weixinBalance = mutableStateOf<String?>(null)
    val alipayBalance = mutableStateOf<String?>(null)
}
