/*
 * Builds an income screen: MyIncome takes a ProfitViewModel from Hilt, collects the repository's
 * profit summary and asks it to refresh once, then passes the summary and the repository's
 * recent-profits paged loader to MyIncomeWrapper. The wrapper shows three totals in DataItem
 * cells, a detail heading with column labels, and a paged list. Loading more, retrying and
 * refreshing that list all go through one paged-list state built over the loader and the same
 * LazyListState the list container scrolls. Each ProfitOrder the loader holds becomes a
 * RowIncomeItem row, and money values arrive as integer fen that are divided by 100 for display.
 */
package app.publish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.zalnebex.util.FavListHelper
import app.ui.localEntryHost
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.ProfitData
import com.evdanix.app.zalnebex.data.model.ProfitOrder

/**
 * Shows one labelled total, with the label above the value and both centred; isMoney chooses
 * between a yuan amount and a plain count.
 */
@Composable
fun DataItem(
    modifier: Modifier,
    label: String, // 标题
    amount: Int?, // 数值
    isMoney: Boolean = true // 金额或人数
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            label,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // A null amount shows ￥0.0 (a count shows 0). Float division drops trailing zeros: 12345
        // shows ￥123.45, but 100 shows ￥1.0, not ￥1.00.
        Text(
            text = if (isMoney) "￥${(amount ?: 0) / 100f}" else "${amount ?: 0}", // 金额单位为分，显示为元
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.secondary
        )
    }
}

// 页面
@Composable
fun MyIncome(viewModel: ProfitViewModel = hiltViewModel()) {
    // collectAsState makes the screen recompose whenever profitState changes, and a null summary
    // is shown as zeros in every cell.
    val list = viewModel.profitRepo.profitState.collectAsState()
    // Keyed on Unit, so the refresh runs once when MyIncome enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.profitRepo.refreshTotalProfit()
    }
    // The loader goes through unchanged, so the list reads and pages the repository's own cached
    // recent profits.
    MyIncomeWrapper(list.value, viewModel.profitRepo.recentProfitsCache)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyIncomeWrapper(list: ProfitData?, queryPage: PagedLoader<ProfitOrder>) {
    val nav = localEntryHost.current as NavHostController
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The pagedListState is built from listState, which the Container below also receives,
    // together with a scope tied to this composition, and the pagedListState drives trigger and
    // refresh.
    val pagedListState = FavListHelper.rememberPagedListState(listState, coroutineScope, queryPage)
    Scaffold(
        topBar = {
            TopAppBar(title = { Text("我的收益") })
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // 全局数据区域
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The weights are equal, so each of the three cells gets a third of the row's
                // width.
                DataItem(
                    modifier = Modifier.weight(0.3f),
                    label = "累计收益",
                    amount = list?.total
                )
                DataItem(
                    modifier = Modifier.weight(0.3f),
                    label = "累计获客",
                    amount = list?.totalSkuPeople,
                    isMoney = false
                )
                // The third argument is passed by position and binds to amount.
                DataItem(
                    modifier = Modifier.weight(0.3f),
                    label = "累计下单",
                    list?.totalOrderPeople,
                    isMoney = false
                )
            }

            // 产品横向滚动区域
            LazyRow(
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
            ) {
                repeat(3) { index ->
                    item {
                    }

                }
            }

            // 明细区域标题
            Text(
                text = "明细",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // Adds 8dp of space between the heading and the column labels.
            Spacer(Modifier.height(8.dp))

            // 列头
            FavListHelper.getTableHead(
                label0 = "时间",
                label1 = "任务名称",
                label2 = "预估收益",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )

            // 分页明细列表
            FavListHelper.Container(
                state = pagedListState,
                onRetry = { pagedListState.trigger() },
                onLoadMore = { pagedListState.trigger() },
                onRefresh = { pagedListState.refresh() },
                listState = listState,
            ) {
                // The count comes from queryPage.items when this block runs. getOrNull returns
                // null for an index past the current list, and such a row shows an empty time,
                // 未知任务 and 0.
                items(
                    count = queryPage.items.size
                ) { index ->
                    val item = queryPage.items.getOrNull(index)
                    // A new SimpleDateFormat is made for each row and formats the order time as
                    // year/month/day and 24-hour hour:minute.
                    RowIncomeItem(
                        label = item?.let { java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.CHINESE).format(it.time) } ?: "",
                        title = item?.title ?: "未知任务",
                        amount = item?.profit ?: 0
                    )
                }
            }
        }
    }
}

/**
 * Builds one detail row of three equal-width, centred cells: time, task name and amount.
 */
@Composable
fun RowIncomeItem(
    label: String,
    title: String,
    amount: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The amount in fen is shown in yuan with no currency sign, so 250 shows 2.5.
        Text(
            text = "${amount / 100f}",
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
        )
    }
}
