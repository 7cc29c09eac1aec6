/*
 * Renders a VIP purchase screen with Jetpack Compose. VipCenter collects user info from the view
 * model, derives VIP status, expiry and a formatted time from it, asks the view model for goods
 * once, and passes everything to VipCenterWrapper along with view-model callbacks.
 * VipCenterWrapper keeps the selected goods and the coupon's time window as local state. When a
 * coupon applies, it swaps the goods for a repriced copy, then either starts a countdown or resets
 * it. PriceItem draws one selectable card per goods, BenefitsColumnItem draws one benefit tile,
 * and the pay button sends the current goods, date and milliseconds back through clickPay.
 */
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme.colorScheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evdanix.app.zalnebex.data.model.Goods
import com.evdanix.app.zalnebex.data.model.UserCoupon
import java.text.DecimalFormat
import java.util.Date

/**
 * Each benefit takes a fixed 64 dp square so that the tiles in a row line up, with the icon and
 * label centred in it 4 dp apart.
 */
@Composable
fun BenefitsColumnItem(iconRes: Int, label: String) {
    Column(
        Modifier.size(64.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = colorScheme.secondary
        )
        Text(
            text = label, color = colorScheme.secondary, style = typography.labelMedium
        )
    }
}

/**
 * Draws one price card. The caller owns the selection and passes both selected and an onClick that
 * changes it. Prices are in hundredths, so a price of 1990 shows 19.9 in the large text.
 */
@Composable
fun PriceItem(
    modifier: Modifier,
    selected: Boolean,
    goods: Goods,
    onClick: () -> Unit
) {
    // Shared by the clip, the selected border and the badge's bottom-end corner so that all three
    // curves match.
    val radius = 8.dp
    // A selected card gets the surface colour plus a 2 dp primary border in the same rounded
    // shape; any other card gets surfaceVariant and no border.
    Box(
        modifier
            .clickable { onClick() }
            .clip(RoundedCornerShape(radius))
            .then(
                if (selected) Modifier
                    .background(colorScheme.surface)
                    .border(2.dp, colorScheme.primary, RoundedCornerShape(radius))
                else Modifier.background(colorScheme.surfaceVariant)
            )
    ) {
        Column(
            Modifier
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = goods.title, color = colorScheme.primary, style = typography.titleSmall
            )
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = "￥",
                    color = colorScheme.onSurfaceVariant,
                    style = typography.titleMedium
                )
                // Float division keeps the fraction, and toString always shows at least one
                // decimal: 1990 shows 19.9 and 2000 shows 20.0.
                Text(
                    text = (goods.price / 100F).toString(),
                    color = colorScheme.onSurfaceVariant,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.sp,
                        lineHeight = 24.sp
                    ),
                )
            }
            // The struck-through original price appears only when it differs from price. It uses
            // integer division, so 2990 shows 29. An empty Text is still laid out, so discounted
            // and undiscounted cards keep the same rows.
            Text(
                text = if (goods.price == goods.originPrice) ""
                else "原价￥${goods.originPrice / 100}",
                color = colorScheme.outline,
                style = typography.bodySmall,
                textDecoration = TextDecoration.LineThrough,
                textAlign = TextAlign.Center
            )
            Text(
                text = goods.description,
                Modifier
                    .fillMaxWidth()
                    .background(colorScheme.secondary)
                    .padding(vertical = 2.dp),
                color = colorScheme.onSecondary,
                style = typography.labelMedium,
                textAlign = TextAlign.Center
            )
        }
        // The badge is the Box's second child, so it draws over the card's top-start corner. It
        // gives the price as tenths of the original price: 1990 / 2990 * 10 = 6.655…, which
        // DecimalFormat("#.#") prints as 6.7.
        if (goods.price != goods.originPrice) {
            Text(
                text = DecimalFormat("#.#").format(
                    goods.price.toFloat() / goods.originPrice.toFloat() * 10
                ) + "折",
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
 * Stateful entry point. isVip, vipExpiredTime and formatTime each read the collected userInfo
 * inside derivedStateOf, so they are recomputed only when userInfo changes.
 */
@Composable
fun VipCenter(viewModel: VipViewModel2 = hiltViewModel()) {
    // The activity is captured here for startPayment. The !! throws if this composable is not
    // hosted by an Activity.
    val act = LocalActivity.current!!
    // A snapshot list is handed to getServerGoods, so any items that call adds recompose the
    // wrapper's price row.
    val priceList = remember { mutableStateListOf<Goods>() }
    val userInfo by viewModel.userInfoRepo.userInfoFlow.collectAsState()
    val isVip by remember { derivedStateOf { viewModel.checkVip(userInfo) } }
    val vipExpiredTime by remember { derivedStateOf { viewModel.getVipExpiredTime(userInfo) } }
    val formatTime by remember { derivedStateOf { formatVipTime(userInfo) } }
    // Stays null until the launched effect assigns it.
    var remainingMillis by remember { mutableStateOf<Int?>(null) }

    // Keyed on Unit, so it runs once when VipCenter enters composition. remainingMillis is
    // assigned only after getServerGoods returns.
    LaunchedEffect(Unit) {
        viewModel.getServerGoods(priceList)
        remainingMillis = viewModel.getRemainingMillis()
    }

    // clickPay wraps startPayment with the activity from this scope, so the wrapper works only
    // through callbacks and never holds the view model.
    VipCenterWrapper(
        remainingMillis = remainingMillis,
        coupon = viewModel.couponAuthedFlow.value,
        timeStr = viewModel.timerEndFlow.value,
        isVip = isVip,
        formatTime = formatTime,
        nv = vipExpiredTime,
        list = priceList,
        versionCheck = viewModel.versionRepo.needsUpdate(),
        initTime = viewModel::initTime,
        startDownTime = viewModel::startDownTimer,
        copyId = viewModel::copyId,
        clickPay = { goods, date, ms -> viewModel.startPayment(act, goods, date, ms) }
    )
}

/**
 * Takes all data as parameters and all actions as callbacks. Selection, the chosen goods and the
 * coupon window live in remembered local state.
 */
@Composable
fun VipCenterWrapper(
    remainingMillis: Int?,
    coupon: UserCoupon?,
    timeStr: String,
    isVip: Boolean,
    formatTime: String?,
    nv: Long?,
    list: List<Goods>,
    versionCheck: Boolean,
    initTime: () -> Unit,
    startDownTime: (expireTime: Date) -> Unit,
    copyId: (Activity) -> Unit,
    clickPay: (Goods?, Date?, Int) -> Unit,
) {
    val nav = localEntryHost.current
    val act = LocalActivity.current!!
    // This is what the pay button sends. It may be a copy carrying the coupon's discounted price
    // rather than the list entry itself.
    var goods by remember { mutableStateOf<Goods?>(null) }
    var expiredDate by remember { mutableStateOf<Date?>(null) }
    var expiredMs by remember { mutableIntStateOf(0) }
    var selectedIndex by remember { mutableIntStateOf(0) }
    // Keyed on list size, so goods goes back to the first entry whenever the count changes.
    // selectedIndex is left alone, and both start at 0, so card 0 is highlighted and sent after
    // the first load. An empty list gives null, which disables the pay button and shows the
    // spinner.
    LaunchedEffect(list.size) { // 数据加载完成后回调
        goods = list.firstOrNull()
    }
    // Runs again when goods or coupon changes. An expired coupon calls initTime. A live coupon
    // together with goods that have a non-empty activityId records the coupon's window and
    // reprices goods. Any other case clears the window. Assigning goods changes a key and
    // relaunches this effect. The next run builds an equal copy, which mutableStateOf's structural
    // equality ignores, so the effect does not loop.
    LaunchedEffect(goods, coupon) { // 未过期且相关数据不为空
        if (coupon?.isExpired == true) initTime()
        else if (coupon != null && goods?.activityId?.isNotEmpty() == true) {
            expiredDate = dateFormat.parse(coupon.createdTime)
            expiredMs = coupon.validMs
            goods = goods!!.copy(price = coupon.discountedPrice)
        } else {
            expiredDate = null
            expiredMs = 0
        }
        // The dates are compared as strings, which follows time order only for a fixed-width
        // format. If the formatted creation date sorts after getExpirationTime(expiredMs),
        // initTime is called. Otherwise the countdown starts from expiredDate.
        if (expiredDate != null) {
            if (dateFormat.format(expiredDate) > getExpirationTime(expiredMs))
                initTime() else startDownTime(expiredDate!!)
        }
    }
    Scaffold(topBar = { AppTopBar(title = "VIP中心") }) { innerPadding ->
        Box(Modifier.padding(innerPadding).verticalScroll(rememberScrollState())) {
            // The 174 dp gradient band and the content Column are siblings in one Box, so the info
            // card is drawn over the band. An infinite end x stretches the gradient to the right
            // edge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(174.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                colorScheme.primaryContainer,
                                colorScheme.primary
                            ),
                            start = Offset(0f, 0f),
                            end = Offset(Float.POSITIVE_INFINITY, 100f)
                        ),
                        shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                    )
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(16.dp))
                Box(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(254.dp)
                        .shadow(2.dp, RoundedCornerShape(16.dp))
                        .background(colorScheme.surface, shape = RoundedCornerShape(16.dp))
                        .padding(vertical = 8.dp, horizontal = 12.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The logo is skipped when LocalVersionKey contains that text, ignoring case.
                    // Because of CenterEnd it sits on the right at 52% of the width, and the text
                    // column is drawn over it.
                    if (
                        !LocalVersionKey.current.contains(
                            "tianjin_1", true
                        )
                    ) Icon(
                        painter = painterResource(getVipGradeLogo(isVip)),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(0.52F),
                        tint = Color.Unspecified
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // When not logged in, -1 appears after the prefix. A tap passes the
                        // activity to copyId.
                        VipInfoText(
                            text = "用户ID：app${if (isLogged) userInfo!!.userId else -1}",
                            modifier = Modifier.clickable { copyId(act) })
                        VipInfoText(
                            text = formatTime.orEmpty(),
                            modifier = Modifier.padding(bottom = 16.dp)
                        )
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // There is no else branch. A null nv shows the non-VIP text, a
                            // non-null nv with isVip false shows the expired text, and an active
                            // VIP shows nothing, leaving the row empty.
                            when {
                                nv == null -> VipInfoText("非VIP用户")
                                !isVip -> VipInfoText("VIP已过期")
                            }
                        }
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painterResource(Res.drawable.ic_vip_benefits),
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                tint = Color.Unspecified
                            )
                            Text(
                                "超值特权", color = colorScheme.onSurface, style = typography.titleSmall
                            )
                        }
                        // Three fixed tiles with 16 dp gaps, centred as a group.
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                            BenefitsColumnItem(Res.drawable.ic_vip_vocab, "无限单词本")
                            Spacer(Modifier.width(16.dp))
                            BenefitsColumnItem(Res.drawable.ic_vip_download, "高速下载")
                            Spacer(Modifier.width(16.dp))
                            BenefitsColumnItem(Res.drawable.ic_vip_function, "功能全解锁")
                        }
                    }
                }
                Spacer(Modifier.height(4.dp))
                // The update banner appears only when versionCheck is true, and a tap navigates to
                // VersionUpdate.
                if (versionCheck) ClickNoRippleBox({
                    nav.navigate(VersionUpdate)
                }, Modifier.fillMaxWidth()) {
                    Text(
                        text = "新版本，请下载",
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(colorScheme.primaryContainer)
                            .padding(vertical = 4.dp),
                        color = colorScheme.onPrimaryContainer,
                        textAlign = TextAlign.Center,
                        style = typography.bodyMedium
                    )
                }
                // The coupon banner needs both a date set by the coupon effect and a non-null
                // result from getExpirationTime.
                expiredDate?.let { date -> getExpirationTime(expiredMs)?.let { time -> AppCoupon(time, date) } }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // One card per item, each with weight 1 so they share the row width equally. A
                    // click stores the index and the list item. Assigning goods relaunches the
                    // coupon effect, which may replace it with a discounted copy. When the goods
                    // have points, count and countDigits are set from them: 1200 gives 1200 and 4.
                    repeat(list.size) {
                        PriceItem(
                            Modifier.weight(1F), selectedIndex == it, list[it]) {
                            selectedIndex = it
                            goods = list[it]
                            goods?.points?.let { p ->
                                count = p
                                countDigits = p.toString().length
                            }
                        }
                    }
                }
                Box(Modifier.padding(horizontal = 16.dp)) {
                    // Enabled only when logged in and goods is set. The label uses integer
                    // division, so 1990 reads 19 here while the card shows 19.9. The spinner
                    // stands in for the label while goods is null.
                    Button(
                        onClick = { clickPay(goods, expiredDate, expiredMs) }, Modifier
                            .shadow(2.dp, RoundedCornerShape(8.dp))
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(gradientModifier2),
                        enabled = isLogged && goods != null,
                        colors = gradientButtonColors
                    ) {
                        goods?.let {
                            Text(text = "${it.price / 100}元 解锁高级权益", color = Color.White)
                        } ?: CircularProgressIndicator(
                            Modifier
                                .size(32.dp)
                                .align(Alignment.CenterVertically), Color.White)
                    }
                    // Drawn in the same Box as the button and aligned to its bottom centre, only
                    // for logged-in users.
                    if (isLogged) Text(
                        timeStr, Modifier.align(Alignment.BottomCenter),
                        color = colorScheme.secondary,
                        style = typography.bodySmall
                    )
                }
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // A thin default divider followed by a 20 dp surfaceVariant band that
                    // separates the notes from the purchase area.
                    HorizontalDivider()
                    HorizontalDivider(
                        thickness = 20.dp,
                        color = colorScheme.surfaceVariant
                    )
                    Text(
                        text = "充值须知：",
                        color = colorScheme.primary,
                        style = typography.titleSmall,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Text(
                        text = getTre_Dm,
                        color = colorScheme.secondary,
                        style = typography.bodySmall,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A tap opens the agreement resource with its bracketed title.
                        Text(
                            text = "开通会员即表示同意《VIP服务协议》",
                            modifier = Modifier
                                .ClickNoRipple {
                                    openUrl("【会员协议】", Res.Tre_Xy2)
                                }
                                .padding(vertical = 4.dp),
                            color = colorScheme.primary,
                            style = typography.bodySmall
                        )
                        // Copies userIndex only when logged in. Otherwise a tap does nothing.
                        Text(
                            text = "联系客服",
                            modifier = Modifier
                                .ClickNoRipple { if (isLogged) copy(userInfo!!.userIndex) }
                                .background(colorScheme.primaryContainer)
                                .padding(vertical = 4.dp, horizontal = 12.dp),
                            color = colorScheme.onPrimaryContainer,
                            style = typography.bodyMedium
                        )
                        // Shows one message when isVip is true and the other when it is false.
                        Text(
                            text = if (isVip) "提前续费有极速勋章(可叠加)"
                            else "成功开通极速会员即可解锁极速勋章",
                            color = colorScheme.secondary,
                            style = typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
