package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.publish2.VersionChecker
import app.ui.others.AgreementLinkClick
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.Goods

/**
 * Whether the market is hidden in this build's channel (the flag the main tabs read); the VIP
 * benefits page then leaves out the market benefit.
 */
fun VersionChecker.isEnabled(): Boolean = isVisible()

/**
 * Body of the VIP benefits page (route vipBenefits) for the Scaffold's content padding: the
 * benefits (the market one only when [enabled] is false), one row per period of [tabs] with the
 * goods of [goodsList] in the same place (title and price), and the device note [subTitle], whose
 * "click" link opens the signed-in devices page (loginMore).
 */
class VipBenefitsLambda(
    private val subTitle: AnnotatedString,
    private val controller: NavHostController,
    private val enabled: Boolean,
    private val goodsList: List<Any>,
    private val tabs: List<String>,
) {
    @Composable
    operator fun invoke(pv: PaddingValues) {
        val colorScheme = MaterialTheme.colorScheme
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(pv).padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                BenefitsColumnItem("多设备登录", R.drawable.icon_vip_light)
                BenefitsColumnItem("免除广告", R.drawable.icon_vip_dunk)
                BenefitsColumnItem("无限脚本", R.drawable.icon_vip_sword)
                if (!enabled) BenefitsColumnItem("市场优惠", R.drawable.icon_vip_flag)
                BenefitsColumnItem("更多权益", R.drawable.icon_vip_more)
            }
            Column(Modifier.fillMaxWidth()) {
                val goods = goodsList.filterIsInstance<Goods>()
                tabs.forEachIndexed { index, tab ->
                    val item = goods.getOrNull(index) ?: return@forEachIndexed
                    BenefitsRowItem(tab, item.title, "￥${item.price / 100F}", colorScheme.primary)
                }
            }
            ClickableText(
                text = subTitle,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.bodySmall,
                onClick = AgreementLinkClick(subTitle, controller, 1),
            )
        }
    }
}
