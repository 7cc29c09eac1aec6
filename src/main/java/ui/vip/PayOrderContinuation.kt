/*
 * Runs one VIP purchase in order: create the order through vipRepo, start the payment for the
 * chosen payType, confirm test payments, poll the order until it reaches state 2, refresh user
 * info, then show a result dialog. Any failure before polling shows a toast and returns early.
 * resultRef is shared with the caller and holds the outcome of starting the payment.
 */
package ui.vip

import android.app.Activity
import app.ads.AdActivityTracker
import app.publish.SwitchedCallback
import app.publish2.UserInfoRepository
import app.util.MappingFunction
import app.util.WeChatHelper
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.UserCoupon
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * owner supplies every repository used here and the expiredMessage cleared on success.
 */
class PayOrderContinuation(
    private val owner: VipViewModel2,
    private val goods: Goods,
    private val payType: String,
    private val coupon: UserCoupon?,
    private val resultRef: Ref.ObjectRef<Boolean?>,
    private val activity: Activity
) {

    suspend fun pay() {
        // 1. 创建订单
        val y = owner.vipRepo.buyVip(goods, payType, coupon?.id)
        // A failed order creation stops before any payment app is opened.
        if (!y.success) {
            owner.dialogRepo.showToast("支付失败：" + y.message, true)
            return
        }
        val prepay = y.data
        if (prepay == null) {
            owner.dialogRepo.showToast("支付失败", true)
            return
        }

        // 2. 拉起支付
        when (payType) {
            "weixin" -> {
                val wx = prepay.wxData
                if (wx == null) {
                    owner.dialogRepo.showToast("创建订单失败", true)
                    return
                }
                resultRef.element = WeChatHelper.startPay(wx).success
            }

            "zhifubao" -> {
                val zfb = prepay.zfbData
                if (zfb == null) {
                    owner.dialogRepo.showToast("创建订单失败", true)
                    return
                }
                // PayTask runs on its own thread while the coroutine stays suspended until the
                // callback resumes cont; the resumed value becomes resultRef.element.
                resultRef.element = suspendCoroutine { cont ->
                    AdActivityTracker.adRequested = true
                    Thread(
                        PayTask(
                            0,
                            zfb,
                            activity,
                            SwitchedCallback(cont, 2)
                        )
                    ).start()
                }
            }

            else -> {
                // Any other payType, including "test", counts as started.
                resultRef.element = true
            }
        }
        // Only an explicit false stops here, so after this check resultRef is either true or null.
        if (resultRef.element == false) {
            owner.dialogRepo.showToast("支付失败", true)
            return
        }
        val orderId = prepay.orderId

        // 3. 测试模式
        if (payType == "test") {
            // In test mode the server is asked to mark the order paid before polling.
            val t = owner.publishRepo.testPay(orderId)
            if (!t.success) {
                owner.dialogRepo.showToast("支付失败：" + t.message, true)
                return
            }
        }

        // 5. 短流程（5秒，轮询）
        val endTime = android.os.SystemClock.elapsedRealtime() + 5000
        // Polls every 500 ms on the monotonic clock until state 2 or about 5 s pass, giving about
        // ten fetches at most.
        while (endTime > android.os.SystemClock.elapsedRealtime()) {
            val orderRes = owner.orderRepo.fetchOrder(orderId)
            val order = orderRes.data
            if (order != null && order.state == 2) break
            kotlinx.coroutines.delay(500)
        }
        // This final fetch decides the dialog, even when the loop already saw state 2.
        val data = owner.orderRepo.fetchOrder(orderId)

        // 6. 刷新用户信息
        UserInfoRepository.forceRefresh = true
        owner.userInfoRepo.refreshUserInfo()

        // 7. 结果弹窗
        val order = data.data
        if (order != null && order.state == 2) {
            owner.dialogRepo.showDialog(
                "支付成功",
                "感谢您的支持！已为您开通会员，您现在可以享受无广告以及更多会员特权服务了。如有疑问，可以通过【我的】页面会员卡片加入高级会员群联系我们。祝您生活愉快！",
                null,
                null,
                false,
                MappingFunction(13)
            )
            owner.expiredMessage.value = null
            return
        }
        // Payment started but the order is not yet state 2, so a delay notice is shown.
        if (resultRef.element == true) {
            owner.dialogRepo.showDialog(
                "温馨提示",
                "由于网络延迟，会员暂未开通，请您稍后刷新个人信息进行确认。如有疑问可通过问题反馈QQ群联系我们。",
                null,
                null,
                false,
                MappingFunction(13)
            )
            owner.expiredMessage.value = null
            return
        }
        // Reached only when resultRef is null, since false returned earlier.
        owner.dialogRepo.showDialog(
            "温馨提示",
            "支付异常。如有疑问可通过问题反馈QQ群联系我们。",
            null,
            null,
            false,
            MappingFunction(13)
        )
    }
}
