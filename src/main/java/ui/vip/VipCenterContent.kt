/*
 * Draws a membership purchase page: a scrollable upper part with the member card, a benefits grid,
 * price choices, the chosen coupon and the terms, above a fixed bottom bar with the payable amount
 * and an action button. VipCenterContent implements a composable function type that takes
 * PaddingValues, so an instance can be passed wherever such a content lambda is expected, and the
 * padding is applied inside the scroll area. Selection, coupon and price values live in
 * MutableState holders owned by the caller, and reading them during invoke makes the page
 * recompose when they change. Picking goods writes selectedGoods directly, while the bottom button
 * hands the current goods, the coupon and a setter for discountFen to onCouponClick so the caller
 * can push a new amount back.
 */
package ui.vip

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.compose.vip
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.UserCoupon
import modifier.ModifierHelper

/**
 * Holds only constructor values, and all mutable state arrives as shared holders. Writes made here
 * (selectedGoods, discountFen) are seen by whoever created those holders, and the holders' own
 * changes redraw this page.
 */
internal class VipCenterContent(
    private val isRenewal: Boolean,
    private val title: String?,
    private val userId: String?,
    private val badgeCount: Int?,
    private val onPay: (Activity) -> Unit,
    private val activity: Activity,
    private val navController: NavHostController,
    private val hideMarketCoupon: Boolean,
    private val goodsList: List<Goods>,
    private val selectedGoods: MutableState<Goods?>,
    private val couponHint: String,
    private val selectedCoupon: MutableState<UserCoupon?>,
    private val onCouponClick: (Goods?, UserCoupon?, (Int) -> Unit) -> Unit,
    private val discountFen: MutableIntState,
    private val originalPrice: MutableIntState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(pv: PaddingValues) {
        // Theme values are read once per composition and reused by every text, border and
        // background below.
        val colorScheme = MaterialTheme.colorScheme
        val typography = MaterialTheme.typography

        // Coupon label. A nonzero amount (in fen) wins over discount. The amount uses integer
        // division: amount 1550 shows "立减15元"; discount 85 shows "8.5折".
        val couponText = when {
            selectedCoupon.value == null -> "暂无可用优惠券"
            selectedCoupon.value!!.amount != 0 -> "立减${selectedCoupon.value!!.amount / 100}元"
            else -> "${(selectedCoupon.value!!.discount / 10.0).toString().removeSuffix(".0")}折"
        }
        // With no coupon, the placeholder label uses the small body style and the outline colour.
        // With a coupon, it uses titleSmall and the error colour so it stands out.
        val couponStyle =
            if (selectedCoupon.value == null) typography.bodySmall else typography.titleSmall
        val couponColor =
            if (selectedCoupon.value == null) colorScheme.outline else colorScheme.error
        // isRenewal chooses only this label here, and the same flag is also passed on to vip.
        val buttonText = if (isRenewal) "确认协议并续费" else "确认协议并开通"

        // The first child takes weight(1f), so it fills all the height left after the bottom bar,
        // which is measured at its own size and stays pinned below the scroll area.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // verticalScroll comes before padding(pv), so the insets become part of the scrolled
            // content instead of shrinking the viewport.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(pv)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Null title and userId are replaced by "" before the call. onPay is bound
                // to the activity held by this class.
                vip(
                    true,
                    isRenewal,
                    title ?: "",
                    userId ?: "",
                    badgeCount,
                    { onPay(activity) }
                )

                // The coupon row and the terms block use the same roundedBorder call with the same
                // arguments, so the three cards share one look.
                Column(
                    modifier = ModifierHelper.roundedBorder(8.dp, Modifier.fillMaxWidth(), 0.5.dp, colorScheme.outlineVariant)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "高级会员权益",
                            style = typography.titleMedium,
                            color = colorScheme.onSurfaceVariant
                        )
                        Text(
                            text = "查看详情 >",
                            style = typography.labelMedium,
                            color = colorScheme.primary,
                            modifier = Modifier.clickable {
                                // Goes to the benefits detail route on the NavHostController
                                // passed in by the caller.
                                navController.navigate(NavRoutes.ROUTE_VIP_INFO)
                            }
                        )
                    }

                    // SpaceBetween spreads the benefit items across the full width, so the gaps
                    // grow when the market item is left out.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        BenefitsColumnItem(
                            title = "多设备登录",
                            iconResId = R.drawable.icon_vip_light
                        )
                        BenefitsColumnItem(
                            title = "免除广告",
                            iconResId = R.drawable.icon_vip_dunk
                        )
                        BenefitsColumnItem(
                            title = "无限脚本",
                            iconResId = R.drawable.icon_vip_sword
                        )
                        // This benefit appears only when hideMarketCoupon is false, so the row
                        // holds five or four items.
                        if (!hideMarketCoupon) {
                            BenefitsColumnItem(
                                title = "市场优惠",
                                iconResId = R.drawable.icon_vip_flag
                            )
                        }
                        BenefitsColumnItem(
                            title = "更多权益",
                            iconResId = R.drawable.icon_vip_more
                        )
                    }
                }

                // 价格选择区域
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each goods item gets weight(1f), so all items share the row width equally
                    // after the 12.dp gaps. Selection compares ids, so an item counts as selected
                    // whenever its id matches the stored goods, even if it is a different object.
                    // An empty list leaves an empty row and nothing selectable.
                    goodsList.forEach { item ->
                        PriceItem(
                            modifier = Modifier.weight(1f),
                            isSelect = selectedGoods.value?.id == item.id,
                            item = item,
                            onSelect = { selectedGoods.value = item }
                        )
                    }
                }

                Row(
                    modifier = ModifierHelper.roundedBorder(8.dp, Modifier.fillMaxWidth(), 0.5.dp, colorScheme.outlineVariant)
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "🈹",
                        style = typography.titleMedium,
                        color = colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = "限时优惠券",
                        style = typography.titleSmall,
                        color = colorScheme.onSurface
                    )
                    // weight(1f) gives the hint all spare width once the fixed texts are measured,
                    // which pushes the coupon label to the right end of the row.
                    Text(
                        text = couponHint,
                        style = typography.bodySmall,
                        color = colorScheme.error,
                        modifier = Modifier.weight(1f)
                    )
                    // Shows the label, style and colour worked out before the layout, so all three
                    // switch together when selectedCoupon changes.
                    Text(
                        text = couponText,
                        style = couponStyle,
                        color = couponColor
                    )
                }

                // Only the terms block's border depends on the theme, and none of its text depends
                // on state.
                Column(
                    modifier = ModifierHelper.roundedBorder(8.dp, Modifier.fillMaxWidth(), 0.5.dp, colorScheme.outlineVariant)
                        .padding(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "会员协议条款声明",
                        style = typography.titleSmall,
                        color = colorScheme.onSurfaceVariant
                    )

                    Text(
                        text = " 1. 高级会员开通仅供本账号及本人使用，不可转借他人，更换设备登录相同账号后依然有效；",
                        style = typography.labelMedium,
                        color = colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = " 2. 付款后需要后台与支付平台确认，该过程存在网络延迟。如果付款成功但是并未开通高级会员，请稍后再查看。如有疑问请在“问题反馈”中选择“加入群聊”联系客服；",
                        style = typography.labelMedium,
                        color = colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = " 3. 高级会员的权益会随版本升级而不断丰富和调整，具体权益内容以会员权益页面显示的结果为准；",
                        style = typography.labelMedium,
                        color = colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = " 4. 高级会员的的开通和续费价格以会员中心付费页面为准，且可能会发生变动。当您成功付款后，无论价格升高或降低，都不进行多退少补的操作；",
                        style = typography.labelMedium,
                        color = colorScheme.onSurfaceVariant
                    )
                    Text(
                        text = " 5. 一旦您在本APP付款成功后，我们将会及时收取该费用。虚拟商品，暂不支持退款；",
                        style = typography.labelMedium,
                        color = colorScheme.onSurfaceVariant
                    )

                }

            }

            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // height(IntrinsicSize.Min) sizes the bar to its tallest child's minimum height.
                // This lets the button Box below use fillMaxHeight and match the price column
                // instead of stretching without bound.
                Row(
                    modifier = ModifierHelper.roundedBackground(12.dp, Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min), colorScheme.onSurface),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            Text(
                                text = "优惠后实付 ￥",
                                style = typography.labelMedium,
                                color = colorScheme.surface
                            )
                            // discountFen holds fen and is divided by 100f to show yuan, so 1990
                            // shows 19.9. Float-to-string keeps at least one decimal, so 2000
                            // shows 20.0.
                            Text(
                                text = "${discountFen.intValue / 100f}",
                                style = TextStyle(
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 28.sp
                                ),
                                color = colorScheme.secondaryContainer
                            )
                        }
                        // The division binds before the subtraction and originalPrice is used
                        // unscaled. For example, originalPrice 30 with discountFen 1990 gives 30 −
                        // 19.9, a Float.
                        Text(
                            text = "原价${originalPrice.intValue}元，优惠立减${originalPrice.intValue - discountFen.intValue / 100f}元",
                            color = colorScheme.surfaceVariant,
                            style = typography.labelSmall
                        )
                    }

                    // Both children of the bar take weight(1f), so this button always gets half of
                    // the bar's width.
                    Box(
                        modifier = ModifierHelper.roundedBackground(12.dp, Modifier
                            .weight(1f)
                            .fillMaxHeight(), colorScheme.secondaryContainer)
                            .clickable {
                                // The setter of discountFen.intValue is passed as the (Int) ->
                                // Unit callback, so any value the caller reports is stored and the
                                // price texts above recompose with it. The selected goods and
                                // coupon are passed as they stand, including null.
                                onCouponClick(selectedGoods.value, selectedCoupon.value, discountFen::intValue.setter)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = buttonText,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            style = typography.titleMedium,
                            color = colorScheme.primary
                        )
                    }
                }
                // This is plain text with no click handler, so reading the terms is not tracked
                // here.
                Text(
                    text = "请阅读并同意《会员协议条款声明》",
                    style = typography.bodySmall,
                    color = colorScheme.outline
                )
            }
        }
    }
}
