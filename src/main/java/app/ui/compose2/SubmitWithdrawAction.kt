/*
 * Extension on the withdraw view model that checks the chosen channel's balance string, the amount
 * and the real name in turn, clearing submitting and showing a toast at the first failure. Once
 * all checks pass it calls the profit repository, toasts the result and navigates up.
 */
package app.ui.compose2

import androidx.navigation.NavHostController

// Validates the withdrawal form, submits it and leaves the screen once the request has been answered.
internal suspend fun WithdrawViewModel.submitWithdraw(payChannel: String, amount: String, availableFen: Float, realName: String, navController: NavHostController?) {
    val balance = when (payChannel) {
        "weixin" -> weixinBalance.value
        "zhifubao" -> alipayBalance.value
        else -> "123456"
    }
    if (balance.isNullOrBlank()) {
        submitting = false; dialogRepo.showToast("请先授权！", true); return
    }
    val value = amount.toFloatOrNull()
    if (value == null) {
        submitting = false; dialogRepo.showToast("请输入正确的金额！", true); return
    }
    if (value < 10f) {
        submitting = false; dialogRepo.showToast("金额不能小于10元！", true); return
    }
    if (value > availableFen) {
        submitting = false; dialogRepo.showToast("余额不足！", true); return
    }
    if (realName.isEmpty()) {
        submitting = false; dialogRepo.showToast("请输入真实姓名！", true); return
    }

    // the amount is sent in fen
    val r = profitRepo.transfer(Math.round(value * 100), payChannel, balance, realName)
    submitting = false
    if (!r.success) dialogRepo.showToast("提取失败：" + r.message, true) else dialogRepo.showToast("申请已提交审核，可在“提取记录”页面查看提取进度！", true)
    // Runs after both success and failure; a null controller leaves the screen in place.
    navController?.navigateUp()
}
