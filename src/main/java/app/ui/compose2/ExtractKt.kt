/*
 * Shows a withdrawal screen. Extract collects profit totals from a view model, asks it for the
 * first page of transfers once, and passes the totals, the transfer pager and a failure-dialog
 * callback to ExtractWrapper. ExtractWrapper works out the withdrawable balance, builds the list
 * state and scroll controller shared with ExtractContent, and places that content in a Scaffold.
 * ExtractItem draws one transfer row with a state badge, and IncomeItem draws a labelled amount.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.zalnebex.util.FavListHelper
import app.ui.localEntryHost
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.ProfitData
import com.evdanix.app.zalnebex.data.model.Transfer
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun Extract(viewModel: ProfitViewModel = hiltViewModel()) {
    // Collected as state, so each new profit value recomposes the screen and ExtractWrapper
    // receives fresh totals.
    val profitData by viewModel.profitState.collectAsState()
    // Keyed on Unit, so the fetch runs when Extract enters composition and does not run again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchNextExtracts()
    }
    ExtractWrapper(profitData,viewModel.transferPager.queryPage,viewModel::failDialog)
}

@Composable
fun ExtractWrapper(
    profitData : ProfitData?,
    queryPage: PagedLoader<Transfer>,
    failDialog: (String) -> Unit
) {
    val navController = localEntryHost.current
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Built from the same listState and coroutineScope that ExtractContent receives, so the
    // controller and the shown list share one scroll position.
    val scrollController = FavListHelper.createScrollTopController(
        listState, coroutineScope, queryPage)
    // The balance is total minus transferred, counted in hundredths. For example, total 12345 and
    // transferred 2345 give 10000 / 100 = 100.0. While profitData is null, 0 is passed instead.
    val extractContent = ExtractContent(
        scrollController,navController, profitData?.let{(it.total-it.transferred)/100.0f} ?: 0f,
        profitData,listState,queryPage,failDialog)
    Scaffold(
        topBar = ComposableHolder.topBarContent,
        // Called as a composable: a class whose supertype is a composable function type can't be invoked through it.
        content = { extractContent.invoke(it) })
}



@Composable
fun ExtractItem(
    transfer: Transfer,
    failDialog: (String) -> Unit,
) {
    // States 0 and 1 share the tertiary colours, and 2 uses secondary and primary. Every other
    // value, including -1, falls through to the error colours and the failure label.
    val (stateDesc, backColor, textColor) =
        when(transfer.state)  {
            0 -> Triple("审核中", MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.colorScheme.tertiary)
            1 -> Triple("转账中", MaterialTheme.colorScheme.tertiaryContainer, MaterialTheme.colorScheme.tertiary)
            2 -> Triple("已到账", MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.primary)
            else -> Triple("转账失败", MaterialTheme.colorScheme.errorContainer, MaterialTheme.colorScheme.error)
        }
    // Recomputed only when transfer.method changes. Any value other than the two known keys gets
    // the fallback label.
    val method = remember(transfer.method){
        when(transfer.method) {
            "zhifubao"-> "支付宝"
            "weixin"-> "微信"
            else -> "测试"
        }
    }
    Column(
        modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The amount is stored in hundredths, so 150 shows as 1.5 between the fixed labels.
            // Weight 1 lets this text take the width the badge leaves free.
            Text(text = "提取金额："+"${(transfer.amount)/100f}"+"元",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.secondary
                )
            Row(
                modifier = Modifier.background(backColor, CircleShape)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                Text(text = stateDesc,
                    style = MaterialTheme.typography.titleSmall,
                    color = textColor)
                // Only state -1 gets the help icon. Other unmatched states show the error badge
                // with no way to open the dialog.
                if (transfer.state == -1) {
                    Icon(imageVector = Icons.AutoMirrored.Outlined.HelpOutline,
                        modifier = Modifier.size(20.dp).clickable {
                            // A null message is replaced with a fixed fallback text before
                            // failDialog is called, so the dialog always gets a string.
                            failDialog(transfer.message ?: "未知错误")
                        },
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.error
                        )
                }
            }

        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The mapped method label comes first, and the payee name follows in parentheses.
            Text(text = "收款：$method（${transfer.name}）",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.outline)
            // A formatter is created on each composition with the pattern year/month/day followed
            // by 24-hour hours and minutes.
            Text(
                text = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(transfer.date),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
fun IncomeItem(
    modifier: Modifier,
    tag: String, n: Float
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally)
    {
        Text(text = tag,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant)
        // IncomeItem does no scaling, so n is printed in Float's default form after the escaped
        // prefix character.
        Text(text = "\uffe5$n",
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.secondary)
    }
}
