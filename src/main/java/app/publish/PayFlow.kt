/*
 * Runs the purchase of one publish from order creation to order polling. It asks the publish
 * repository to buy the publish with the chosen payment type and reads the prepay result. It then
 * pays through WeChat or Alipay by type and writes the outcome into the shared Ref so the caller
 * can read it. A "test" type is also confirmed through the repository. A confirmed payment ends in
 * the view model polling the order.
 */
package app.publish

import android.app.Activity
import app.ads.AdActivityTracker
import app.util.AlipayTask
import app.util.WeChatHelper
import com.evdanix.app.zalnebex.data.model.PrepayResult
import com.evdanix.app.zalnebex.data.model.PublishInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

internal class PayFlow(
    private val publishController: PublishViewModel3,
    private val publishInfo: PublishInfo,
    private val activity: Activity,
    private val type: String,
    private val result: Ref.ObjectRef<Any?>
) {
    suspend fun pay() {
        val repo = publishController.publishRepo
        val dialog = publishController.dialogRepo
        // A failed buy request shows its message and stops, so nothing is paid.
        val info = repo.buyPublish(publishInfo, type)
        if (!info.success) {
            dialog.showToast("购买失败：${info.message}", true)
            return
        }
        // A success with no prepay data is still treated as a failure, because every later step
        // needs its orderId.
        val data = info.data as PrepayResult?
        if (data == null) {
            dialog.showToast("未获取订单信息", true)
            return
        }
        // Only "weixin" and "zhifubao" go through a payment SDK, and each needs its own section of
        // the prepay data.
        if (type == "weixin") {
            val wx = data.wxData
            if (wx == null) {
                dialog.showToast("创建订单失败", true)
                return
            }
            val r = WeChatHelper.startPay(wx)
            result.element = r.success
        } else if (type == "zhifubao") {
            val zfb = data.zfbData
            if (zfb == null) {
                dialog.showToast("创建订单失败", true)
                return
            }
            // The Alipay SDK call blocks, so it runs on its own thread and resumes this coroutine when done
            result.element =
                suspendCoroutine { ok ->
                    AdActivityTracker.adRequested = true
                    // The callback result becomes the suspended call's value, so result.element is
                    // set only after the Alipay thread reports back.
                    Thread(AlipayTask(zfb, activity) { r -> ok.resume(r) }).start()
                }
        } else result.element = true
        // Any type other than the two SDK types was already set to true above, so only an SDK
        // result of false stops here.
        if (result.element == false) {
            dialog.showToast("支付失败", true)
            return
        }
        // The test type skips real payment, so the repository must confirm the order before it is
        // polled.
        if (type == "test") {
            val t = repo.testPay(data.orderId)
            if (!t.success) {
                dialog.showToast("购买失败：${t.message}", true)
                return
            }
        }
        // Polling is reached only when the payment and, for "test", the confirmation both
        // succeeded.
        publishController.pollOrder(data.orderId, publishInfo.id)
    }
}
