/*
 * Runs a device-expansion purchase once a payment channel is picked. It creates an order through
 * the device repository, passes the prepay data to the WeChat or Alipay helper, then polls the
 * order repository until the order reports payState 2 or five seconds pass. PayClickHandler is
 * itself a (String) -> Unit, so it can be handed directly to a click callback that receives the
 * channel name. The payment outcome is written into the shared resultHolder, which later picks the
 * dialog when the order is not confirmed. Each return inside the launched block shows a toast or
 * dialog.
 */
package ui.vip

import android.app.Activity
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ads.AdActivityTracker
import kotlinx.coroutines.delay
import app.publish.SwitchedCallback
import app.ui.NavigateAction
import app.util.AlipayTask
import app.util.WeChatHelper
import com.evdanix.app.zalnebex.core.node.DelayConfig
import com.evdanix.app.zalnebex.data.parse.ParsePayOrder
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * 支付点击处理类
 */
class PayClickHandler(
    private val viewModel: SharedReposViewModel,
    private val deviceCount: Int,
    private val months: Int,
    private val amountCents: Long,
    private val resultHolder: Ref.ObjectRef<Boolean?>,
    private val activity: Activity,
    private val navController: NavHostController
) : (String) -> Unit {

    /**
     * The channel selects a branch below: "weixin", "zhifubao", "test", or any other value, which
     * is treated as launched without an SDK call.
     */
    override fun invoke(channel: String) {
        // 1. 检查渠道有效性
        if (channel.isEmpty()) {
            // An empty channel does nothing at all, not even a toast.
            return
        }
        val transactionName = "支付中..."

        // 3. 启动异步事务处理
        viewModel.dialogRepo.launchWithText(viewModel.viewModelScope, transactionName) {
            // 4. 发起购买设备请求 (创建订单)
            val buyResult = viewModel.deviceRepo.buyDevices(deviceCount, months, amountCents, channel) as app.publish2.RepoResult<com.evdanix.app.zalnebex.data.model.PrepayResult?>
            
            // A failed order creation stops before any payment SDK starts; a null message shows
            // only the prefix.
            if (!buyResult.success) {
                viewModel.dialogRepo.showToast("支付失败：" + buyResult.message.orEmpty(), true)
                return@launchWithText
            }

            // 5. 获取预支付结果
            val prepayResult = buyResult.data
            if (prepayResult == null) {
                viewModel.dialogRepo.showToast("支付失败", true)
                return@launchWithText
            }
            
            when (channel) {
                "weixin" -> {
                    // 6.1 微信支付处理
                    val wxData = prepayResult.wxData
                    if (wxData == null) {
                        viewModel.dialogRepo.showToast("创建订单失败", true)
                        return@launchWithText
                    }
                    // 调用微信SDK进行支付
                    resultHolder.element = WeChatHelper.startPay(wxData).success
                }

                "zhifubao" -> {
                    // 6.2 支付宝支付处理
                    val zfbData = prepayResult.zfbData
                    if (zfbData == null) {
                        viewModel.dialogRepo.showToast("创建订单失败", true)
                        return@launchWithText
                    }
                    // 使用协程等待支付结果回调
                    resultHolder.element = suspendCoroutine { cont ->
                        val switchedCallback = SwitchedCallback(cont, 1)
                        // 设置广告请求标记
                        AdActivityTracker.adRequested = true
                        // The callback resumes the suspended coroutine with the Boolean from
                        // AlipayTask, and nothing else resumes it, so the coroutine waits until
                        // that callback runs.
                        val alipayTask = AlipayTask(zfbData, activity) { cont.resumeWith(Result.success(it)) }
                        // The task runs on a new thread, so the coroutine is resumed from that
                        // thread.
                        Thread(alipayTask).start()
                    }
                }
                else -> {
                    // 其他支付方式直接视为成功
                    resultHolder.element = true
                }
            }
            
            // 7. 检查支付反馈
            if (resultHolder.element == false) {
                // Only an explicit false stops here; true continues to the order confirmation.
                viewModel.dialogRepo.showToast("支付失败", true)
                return@launchWithText
            }

            // 8. 测试环境特殊处理
            if (channel == "test") {
                // The test channel also calls testPay with the order id before polling, and a
                // failed call ends with a toast.
                viewModel.publishRepo.testPay(prepayResult.orderId).also {
                    if (!it.success) {
                        viewModel.dialogRepo.showToast("支付失败：" + it.message.orEmpty(), true)
                        return@launchWithText
                    }
                }
            }

            // 9. 轮询查询订单状态 (确认支付成功) 5000ms 轮询时间
            val endTime = SystemClock.elapsedRealtime() + 5000
            var orderStatus: ParsePayOrder? = null
            
            // The loop checks every 500 ms until 5000 ms of elapsed realtime have passed, which
            // allows about ten fetches, or fewer when fetches are slow. elapsedRealtime keeps the
            // deadline unaffected by wall-clock changes.
            while (endTime > SystemClock.elapsedRealtime()) {
                // 尝试获取订单详情
                orderStatus = viewModel.orderRepo.fetchOrder(prepayResult.orderId).data
                // 检查订单是否已支付成功 (payState == 2)
                if (orderStatus != null && orderStatus.payState == 2) {
                    // Breaking early still falls through to the fetch below, so a paid order is
                    // fetched once more before the result is judged.
                    break
                }
                // 每500ms查询一次
                delay(500L)
            }

            // 最后确认一次状态
            orderStatus = viewModel.orderRepo.fetchOrder(prepayResult.orderId).data

            // 10. 最终结果处理
            if (orderStatus == null || orderStatus.payState != 2) {
                // If the SDK reported success but the order is still unpaid after polling, the
                // device cache is reset and a network-delay notice is shown. Any other outcome
                // gets a generic payment-error notice. Both dialogs navigate with the same
                // NavigateAction on confirm.
                if (resultHolder.element == true) {
                    // 支付调起成功，但订单状态未更新 (异常情况)
                    viewModel.deviceRepo.deviceCache.reset() // 重置缓存
                    viewModel.dialogRepo.showDialog(
                        "温馨提示",
                        "由于网络延迟，设备扩充失败，请您稍后刷新设备扩充详情进行确认。如有疑问可通过问题反馈QQ群联系我们。",
                        okBoolean = NavigateAction(navController)
                    )
                } else {
                    // 未确认支付结果
                    viewModel.dialogRepo.showDialog(
                        "温馨提示",
                        "支付异常。如有疑问可通过问题反馈QQ群联系我们。",
                        okBoolean = NavigateAction(navController)
                    )
                }
                return@launchWithText
            }

            // 11. 支付成功流程
            viewModel.deviceRepo.deviceCache.reset()
            // The device cache is reset on this path and on the launched-but-unconfirmed path, but
            // not on the generic error path.
            viewModel.dialogRepo.showDialog(
                "支付成功",
                "感谢您的支持！已为扩充${deviceCount}台设备，时长为${months}个月。如有疑问，可以通过【我的】页面会员卡片加入会员群联系我们。祝您生活愉快！",
                okBoolean = NavigateAction(navController)
            )
        }
    }
}
