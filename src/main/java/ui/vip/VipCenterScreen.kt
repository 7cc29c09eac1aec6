package ui.vip

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.publish2.DialogController
import app.ui.localEntryHost
import app.ui.widgets.PayDialog
import app.ui.widgets.TitleBar
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.UserCoupon
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref

/** Route names the VIP pages navigate to. */
object NavRoutes {
    const val ROUTE_VIP_INFO = "vipBenefits"
}

/**
 * The dialog call shape of the VIP flows: confirm text (null keeps "确定"), cancel text (null: no
 * cancel button), danger flag and the result callback.
 */
fun DialogController.showDialog(
    title: String,
    content: String,
    confirm: String?,
    cancel: String?,
    isDanger: Boolean,
    onResult: (Boolean) -> Any?,
) = showDialog(title, content, confirm ?: "确定", cancel, isDanger, onResult = { onResult(it) })

/** One benefit of the VIP centre: icon over its name. */
@Composable
fun BenefitsColumnItem(title: String, iconResId: Int) {
    Column(
        Modifier.size(64.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(iconResId), contentDescription = null, modifier = Modifier.size(32.dp), tint = colorScheme.secondary)
        Text(text = title, color = colorScheme.secondary, style = typography.labelMedium)
    }
}

/** One VIP goods card: title, price in yuan, original price and description, with a discount badge. */
@Composable
fun PriceItem(modifier: Modifier, isSelect: Boolean, item: Goods, onSelect: () -> Unit) {
    val radius = 8.dp
    Box(
        modifier
            .clickable { onSelect() }
            .clip(RoundedCornerShape(radius))
            .then(
                if (isSelect) Modifier.background(colorScheme.surface).border(2.dp, colorScheme.primary, RoundedCornerShape(radius))
                else Modifier.background(colorScheme.surfaceVariant)
            )
    ) {
        Column(
            Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = item.title, color = colorScheme.primary, style = typography.titleSmall)
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = "￥", color = colorScheme.onSurfaceVariant, style = typography.titleMedium)
                Text(
                    text = (item.price / 100F).toString(),
                    color = colorScheme.onSurfaceVariant,
                    style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
                )
            }
            Text(
                text = if (item.price == item.originPrice) "" else "原价￥${item.originPrice / 100}",
                color = colorScheme.outline,
                style = typography.bodySmall,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Center
            )
            Text(
                text = item.description,
                modifier = Modifier.fillMaxWidth().background(colorScheme.secondary).padding(vertical = 2.dp),
                color = colorScheme.onSecondary,
                style = typography.labelMedium,
                textAlign = TextAlign.Center
            )
        }
        if (item.price != item.originPrice) {
            Text(
                text = DecimalFormat("#.#").format(item.price.toFloat() / item.originPrice.toFloat() * 10) + "折",
                modifier = Modifier
                    .background(colorScheme.error, shape = RoundedCornerShape(bottomEnd = radius))
                    .padding(horizontal = 12.dp),
                color = colorScheme.onError,
                style = typography.labelSmall
            )
        }
    }
}

/**
 * Route `vipCenter`: VIP goods, the best coupon of the user and the purchase through
 * PayOrderContinuation. Prices are in fen.
 */
@Composable
fun VipCenter(viewModel: VipViewModel2 = hiltViewModel()) {
    val activity = LocalActivity.current!!
    val navController = localEntryHost.current as NavHostController
    val userInfo by viewModel.userInfoRepo.userInfoFlow.collectAsState()
    val goodsList = remember { mutableStateListOf<Goods>() }
    val selectedGoods = remember { mutableStateOf<Goods?>(null) }
    val coupon = remember { mutableStateOf<UserCoupon?>(null) }
    val selectedCoupon = remember { mutableStateOf<UserCoupon?>(null) }
    val discountFen = remember { mutableIntStateOf(0) }
    val originalPrice = remember { mutableIntStateOf(0) }

    LaunchedEffect(Unit) {
        viewModel.loadVipStatus()?.let {
            goodsList.addAll(it)
            selectedGoods.value = it.firstOrNull()
        }
        coupon.value = viewModel.vipRepo.fetchVipCoupon().data
    }
    // The coupon is applied again to each goods chosen; the countdown runs to the coupon's expiry.
    LaunchedEffect(selectedGoods.value, coupon.value) {
        ApplyCouponEffect(
            coupon.value, {}, { expireAt ->
                viewModel.countDownTimer?.cancel()
                viewModel.countDownTimer =
                    ExpireCountdownTimer(expireAt - viewModel.timeRepo.getServerTime(), viewModel).start()
            },
            selectedGoods, originalPrice, discountFen, selectedCoupon
        )
    }
    val info = userInfo
    val isVip = info != null && viewModel.vipRepo.isVipActive(info)
    val days = info?.vipExpiredTime?.let { ((it.time - viewModel.timeRepo.getServerTime()) / 86_400_000L).toInt() }

    Scaffold(topBar = { TitleBar("会员中心") }) { pv ->
        VipCenterContent(
            isRenewal = isVip,
            title = info?.nickName,
            userId = info?.userId,
            badgeCount = if (isVip) days else null,
            onPay = { },
            activity = activity,
            navController = navController,
            hideMarketCoupon = false,
            goodsList = goodsList,
            selectedGoods = selectedGoods,
            couponHint = viewModel.countdownText.value.orEmpty(),
            selectedCoupon = selectedCoupon,
            onCouponClick = { goods, chosen, _ -> startVipPayment(viewModel, activity, goods, chosen, discountFen.intValue) },
            discountFen = discountFen,
            originalPrice = originalPrice,
        ).invoke(pv)
    }
}

/** Pay dialog (WeChat / Alipay) for the chosen goods, then the order flow of PayOrderContinuation. */
private fun startVipPayment(viewModel: VipViewModel2, activity: Activity, goods: Goods?, coupon: UserCoupon?, amountFen: Int) {
    if (goods == null) return
    val dialog = PayDialog(viewModel.dialogRepo, amountFen, goods.title)
    dialog.onDismiss = { method ->
        viewModel.dialogRepo.launchWithText(viewModel.viewModelScope, "支付中...") {
            PayOrderContinuation(viewModel, goods, method as String, coupon, Ref.ObjectRef<Boolean?>(), activity).pay()
        }
    }
    dialog.show(null, false)
}
