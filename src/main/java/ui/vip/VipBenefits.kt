/*
 * Renders a VIP benefits screen from a list of goods loaded through a view model. VipBenefits
 * keeps the list in remembered state, fills it once from the view model, and passes it with an
 * enabled flag to VipBenefitsWrapper. The wrapper reads the navigation controller from a
 * composition local and builds a subtitle with one tagged clickable span. It then hands everything
 * to VipBenefitsLambda, whose returned function receives the scaffold's content padding.
 */
package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.ui.localEntryHost

/**
 * Each of the three texts has weight 1f, so the row splits its width into equal thirds whatever
 * the text lengths.
 */
@Composable
fun BenefitsRowItem(
    title : String,
    desc : String,
    value : String,
    valueColor : Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            modifier = Modifier.weight(1f),
            text = desc,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Only this column uses the caller's color and the larger bodyLarge style.
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            color = valueColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}


@Composable
fun VipBenefits(vipViewModel: VipViewModel = hiltViewModel()) {
    // The list starts empty, so the screen first composes with no goods until loading appends
    // them.
    val goodsList = remember { mutableStateListOf<Any>() }
    // Keyed on Unit, the load runs once while this composable stays in composition.
    LaunchedEffect(Unit) {
        goodsList.addAll(vipViewModel.loadGoodsList())
    }
    VipBenefitsWrapper(
        goodsList, vipViewModel.versionRepository.isEnabled()
    )
}

@Composable
fun VipBenefitsWrapper(
    goodsList : List<Any>, enabled : Boolean
) {
    // The cast throws if the provided host is not a NavHostController.
    val controller = localEntryHost.current as NavHostController
    val subTitle = buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.onSurfaceVariant)) {
            append(" · " + "高级会员默认支持3个设备同时登录，如有需要可以购买扩充更多的同时登录设备数量。")
        }
        // pop() closes this annotation, so the "click" tag with value "expend" covers only the
        // primary-colored link text.
        pushStringAnnotation(tag = "click", annotation = "expend")
        withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
            append("前往扩充 >")
        }
        pop()
    }
    val tabs = remember { listOf("月", "季", "年") }

    Scaffold(
        topBar = {
            VipTopAppBar()
        }) {
        // VipBenefitsLambda returns a function, which is called here with the scaffold's padding.
        VipBenefitsLambda(subTitle, controller, enabled, goodsList, tabs).invoke(it)
    }
}
