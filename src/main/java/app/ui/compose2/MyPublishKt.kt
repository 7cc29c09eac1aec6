/*
 * Shows the signed-in user's published scripts and components as a scrolling list, each with its
 * status, version, update time, attachments and income. MyPublish takes a paged loader from the
 * view model's repository and hands it to MyPublishWrapper. MyPublishWrapper builds the screen
 * from the loader's items and shares one list state between the LazyColumn and a scroll-to-top
 * controller. Tapping a row stores that row's detail in the shared currentPublishDetail value
 * before navigating to the "publishDetail" route, so the assignment has to come first.
 * MyPublishItem draws one entry and uses IncomeItem for each of the three income figures.
 */
package app.ui.compose2

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.evdanix.app.zalnebex.data.model.PublishInfo

import app.zalnebex.util.FavListHelper
import app.publish.currentPublishDetail
import app.publish.detailStatePair
import app.ui.localEntryHost
import app.ui.widgets.publishBottom
import app.ui.widgets.scriptName
import app.util.PagedLoader

@Composable
fun MyPublish(
        viewModel: PublishViewModel = hiltViewModel<PublishViewModel>()
    ) {
    val favRepo = viewModel.publishRepo
    // The loader is passed on unchanged; the wrapper reads its items for the list and also gives
    // it to the scroll-top controller.
    val loader = favRepo.myPublishLoader()
    MyPublishWrapper(loader)
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPublishWrapper(
    loader: PagedLoader<PublishInfo>
) {
    // Captured here so the item click lambdas inside the lazy list can navigate.
    val nav = localEntryHost.current

    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The controller gets the same listState as the LazyColumn below, so showTopButton follows the
    // real scroll position and scrollToTop moves that same list.
    val scrollTopController = FavListHelper.rememberScrollTopController(listState, scope, loader)

    Scaffold(
        topBar = {
            val topBarNav = localEntryHost.current
            val view = LocalView.current
            TopAppBar(
                title = { Text("所有脚本", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                            IconButton(onClick = {
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                topBarNav.popBackStack()
                            }) {
                                // Back press plays a virtual-key haptic first, then pops the back
                                // stack of the same navigation host the list uses.
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                            }
                        }
            )
        }
    ) { inner ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(inner)
        ) {
            PullToRefreshBox(
                isRefreshing = false,
                onRefresh = {}
            ) {
                // Items are 12dp apart, and each one also ends with a divider that has 16dp of
                // vertical padding, so the visible gap between entries is larger than 12dp.
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(PaddingLarge),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Rows are keyed by id so they keep their identity when the loader's list
                    // changes; Compose rejects duplicate keys, so ids must be unique within
                    // loader.items.
                    items(loader.items, { it.id }) { item2: PublishInfo ->
                        CompositionLocalProvider { ->
                            MyPublishItem(
                                publishInfo = item2,
                                onClick = {
                                    currentPublishDetail = item2.detail
                                    nav.navigate("publishDetail") {
                                        // launchSingleTop stops repeated taps from stacking a
                                        // second detail screen on top of one that is already
                                        // showing; currentPublishDetail is still overwritten on
                                        // each tap and may be null when the item has no detail.
                                        launchSingleTop = true
                                    }
                                }
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 16.dp).fillMaxWidth(), // 设置较小的垂直间距
                                thickness = 1.dp, // 线条更细，干净
                                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f) // 使用半透明的轮廓变量色
                            )
                        }
                    }
                }
            }
        }
        // Placed inside the Scaffold content after the Column, so it is drawn over the list, and
        // only when the controller reports it should be visible.
        ScrollTopButton(
            visible = scrollTopController.showTopButton,
            onClick = { scrollTopController.scrollToTop() },
            modifier = Modifier
        )
    }
}

@Composable
fun MyPublishItem(
    publishInfo: PublishInfo,
    onClick: (publish: PublishInfo) -> Unit
) {
    // Null when either detail or its state is missing; every use below then falls back to the
    // error colour and the "状态未知" label.
    val detailStatePair = publishInfo.detail?.state?.let {
        detailStatePair(it)
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(publishInfo) }
    ) {
        // Only the exact type "script" shows 脚本; any other value, including null, shows 组件. A
        // missing detail gives an empty title.
        scriptName(
            typeName = if (publishInfo.type == "script") "脚本" else "组件",
            name = publishInfo.detail?.title ?: ""
        ) {}

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border, the version badge background and the status text all use the same state
            // colour, so one state gives one colour across the whole badge.
            Row(
                modifier = Modifier
                    .border(
                        1.dp,
                        detailStatePair?.second ?: MaterialTheme.colorScheme.error,
                        RoundedCornerShape(4.dp)
                    )
                    .clip(shape = RoundedCornerShape(4.dp))
                    .padding(end = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing version shows as "V1"; a version of 3 shows as "V3".
                Text(
                    text = "V${publishInfo.detail?.version ?: 1}",
                    modifier = Modifier
                        .background(detailStatePair?.second ?: MaterialTheme.colorScheme.error)
                        .padding(horizontal = 2.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = detailStatePair?.first ?: "状态未知",
                    style = MaterialTheme.typography.bodySmall,
                    color = detailStatePair?.second ?: MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center
                )
            }
            publishInfo.detail?.let {
                // The pattern gives year/month/day and 24-hour hours:minutes; the whole date text
                // is skipped when detail is null.
                val sdf = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.CHINESE)
                Text(
                    text = sdf.format(it.updatedAt),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.outline
                )
            }
        }
        publishBottom(
            publishInfo,
            publishInfo.detail,
            hasHtml = { item, _ ->
                item.detail?.client?.let{it.containsKey("html") && it["html"]!=null}?:false
            },
            hasDylib = { item, _ ->
                item.detail?.client?.let{it.containsKey("lib") && it["lib"]!=null}?:false
            },
            categoryOf = { id->
                id.takeIf { it.isNotEmpty() && it != "default" }
            }
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "收益：",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // When profit is null, each of the three IncomeItem calls gets null and shows a
            // question mark instead of an amount.
            val founderProfit = publishInfo.profit
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                IncomeItem("今日", founderProfit?.today)
                IncomeItem("本月", founderProfit?.month)
                IncomeItem("累计", founderProfit?.total)
            }
        }
    }
}

/**
 * Draws a labelled pill with the label on a secondary-coloured background and the amount beside
 * it. Dividing by 100f gives a Float, so 1234 shows as "￥12.34", 100 as "￥1.0" and 0 as "￥0.0",
 * while null shows "￥?". Very large values can lose precision in the Float.
 */
@Composable
fun IncomeItem(text: String, incomeFen: Int?,) {
    Row(
        modifier = Modifier
            .border(1.dp, MaterialTheme.colorScheme.secondary, RoundedCornerShape(4.dp))
            .clip(shape = RoundedCornerShape(4.dp))
            .padding(end = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier
                .background(MaterialTheme.colorScheme.secondary)
                .padding(2.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center
        )
        // 金额以分为单位，显示时换算成元
        Text(
            "￥"+ (incomeFen ?.let{it / 100f} ?: "?"),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center
        )
    }
}
