/*
 * Shows a coupon award dialog on top of BaseDialog: the overrides set the title, a close button,
 * one confirm label and no cancel label, and ContentView draws the body. The body is a sentence
 * naming the coupon kind and expiry date, then a red card whose drawn background sits under a row
 * with the usage threshold on the left and the coupon value on the right. All text comes from the
 * one UserCoupon held for the dialog's life.
 */
package ui.vip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.publish2.DialogController
import app.ui.widgets.BaseDialog

import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.UserCoupon

import java.text.SimpleDateFormat
import java.util.Locale

class CouponDialogContent(
    dialogRepo: DialogController,
    userCoupon: UserCoupon
) : BaseDialog(dialogRepo) {

    private val coupon: UserCoupon = userCoupon

    /**
     * Only the exact type "script" gets the script title; every other type, unknown ones included,
     * gets the premium member title.
     */
    override fun getTitle(): String =
        if (coupon.type == "script") "脚本优惠券" else "高级会员优惠券"

    override fun isCloseButton(): Boolean
        = true

    override fun getConfirmText(): String?
        = "立即使用"

    override fun getCancelText(): String?
        = null

    override fun onLoad() {
        // Hands the coupon type to the inherited onDismiss callback; the !! throws
        // NullPointerException if that callback is still null when onLoad runs.
        onDismiss!!.invoke(coupon.type)
    }

    @Composable
    override fun ColumnScope.ContentView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // 顶部文字
            val couponName = if (coupon.type == "vip") "高级会员" else "脚本"
            // Here only "vip" picks the premium member name and any other type reads as script;
            // expireAt is formatted as four-digit year, then zero-padded month and day, joined by
            // dots, with a new formatter built on each composition.
            val expireTime = SimpleDateFormat("yyyy.MM.dd", Locale.CHINESE).format(coupon.expireAt)
            val text =
                "恭喜您获得一张${couponName}优惠券，可与其他折扣叠加使用，优惠券将于$expireTime" + "过期，请尽快使用。"

            Text(
                text = text,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )

            // 优惠券背景
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .background(Color(0xFFBA1A1A))
                    .padding(vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The Box takes its height from its children's minimum intrinsic heights, so
                // FillBounds with fillMaxSize stretches this image over exactly that area, leaving
                // the 4 dp padding strip of red background visible above and below.
                Image(
                    painter = painterResource(R.drawable.bg_coupon),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize()
                )

                // 优惠券内容
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // A positive minPrice is divided by 100 for display, so 5000 reads 满50元可用;
                    // zero or below shows the no-threshold label instead.
                    val premiseDesc = if (coupon.minPrice > 0) {
                        "优惠券\n满${coupon.minPrice / 100}元可用"
                    } else {
                        "无门槛优惠券"
                    }

                    // Weights 1.9 to 1 give this label about 66% of the row width (1.9 / 2.9) and
                    // the value block the rest.
                    Text(
                        modifier = Modifier
                            .weight(1.9f)
                            .padding(start = 24.dp),
                        text = premiseDesc,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.titleMedium,
                    )

                    // Top alignment plus the 4 dp top padding on the small ￥ or 折 text keeps that
                    // symbol near the top of the 48 sp number rather than centred.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 4.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        // A positive amount selects the fixed-value layout; otherwise the coupon
                        // is shown as a discount rate.
                        if (coupon.amount > 0) {
                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = "￥",
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.titleSmall,
                                textAlign = TextAlign.Center,
                            )
                            // amount is divided by 100 before display, so 1000 shows as 10 after
                            // the ￥ sign.
                            Text(
                                text = (coupon.amount / 100).toString(),
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 48.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 48.sp,
                            )
                        } else {
                            // discount is divided by 10.0: 85 becomes 8.5, while 80 becomes 8.0
                            // and removeSuffix strips ".0" to show 8.
                            Text(
                                text = (coupon.discount / 10.0).toString().removeSuffix(".0"),
                                color = MaterialTheme.colorScheme.error,
                                fontSize = 48.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 48.sp,
                            )
                            Text(
                                modifier = Modifier.padding(top = 4.dp),
                                text = "折",
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.titleSmall,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
