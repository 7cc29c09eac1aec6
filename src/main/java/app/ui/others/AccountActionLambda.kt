/*
 * Dispatches an account action by step index: 0, 1 and 3 run a BindThirdPartyAccountCoroutine
 * under a temporary dialog text, 2 deregisters the user, and any other value unlinks the "wechat"
 * platform.
 */
package app.ui.others

// Runs the account action selected by stepIndex, showing dialogs through the dialog repository.
internal suspend fun AccountViewModel.accountAction(stepIndex: Int) {
    when (stepIndex) {
        0 ->
            dialogRepository.withTemporaryText("加载中...", BindThirdPartyAccountCoroutine(this, null, 0))
        1 ->
            dialogRepository.withTemporaryText("绑定中...", BindThirdPartyAccountCoroutine(this, null, 1))
        2 -> {
            val result = userRepository.deregister()
            // Only failure is reported here, and a successful deregistration shows nothing.
            if (!result.success) dialogRepository.showToast("注销失败！", true)
        }
        // Step 3 passes variant 2, so the coroutine's number differs from the step index.
        3 ->
            dialogRepository.withTemporaryText("加载中...", BindThirdPartyAccountCoroutine(this, null, 2))
        else -> {
            val result = userRepository.unlinkPlatform("wechat")
            dialogRepository.showResult(result, "解绑微信失败", "解绑微信成功")
        }
    }
}
