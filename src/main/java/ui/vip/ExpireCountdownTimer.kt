/*
 * Ticks once per second, writing a remaining hours, minutes and seconds label into the view
 * model's countdownText, and clears both shared fields when time runs out.
 */
package ui.vip

import android.os.CountDownTimer

class ExpireCountdownTimer(
    millisInFuture: Long,
    private val viewModel: VipViewModel2
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 3,725,000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds.
        val hours = (millisUntilFinished / 1000) / 3600
        val minutes = ((millisUntilFinished / 1000) % 3600) / 60
        val seconds = (millisUntilFinished / 1000) % 60
        viewModel.countdownText.value = hours
                .toString() + "小时" + minutes + "分" + seconds + "秒后过期"
    }

    override fun onFinish() {
        viewModel.countdownText.value = ""
        viewModel.expiredMessage.value = null
    }
}
