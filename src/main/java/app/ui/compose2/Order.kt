/*
 * Renders a pull-to-refresh list of payment orders. Order takes the paged loader from the injected
 * view model's repository and hands it to OrderWrapper, which lays out one OrderItem per loaded
 * order. Each row gets its type badge from getItemData. A scroll-top controller built from the
 * list state and the same loader supplies the refresh flag, the refresh action and extra list
 * content, so the list, the pull indicator and paging all share that one loader.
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
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import app.ui.localEntryHost
import app.ui.widgets.TitleBar
import app.ui.widgets.ScrollTopController
import app.ui.widgets.rememberScrollTopController
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.PayOrder
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun Order(viewModel: OrderViewModel = hiltViewModel()) {
    // The default view model comes from Hilt, and the screen reads orderPoller directly off its
    // repository.
    OrderWrapper(viewModel.orderRepo.orderPoller)
}

@Composable
fun OrderItem(order: PayOrder, click: () -> Unit){
    // Only the badge label depends on the order type. The colors come from the theme at
    // composition time.
    val item = getItemData(order.type)

    Column (
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = click),
        verticalArrangement =  Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ){
        Row (
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement =  Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ){
            Text(
                text = item.title,
                modifier = Modifier
                    .background(item.bgColor, shape= RoundedCornerShape(4.dp))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                style = MaterialTheme.typography.bodySmall,
                color = item.textColor
            )
            Text(
                text = order.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface)
            // The chevron is decorative, so contentDescription is null. The whole column, not the
            // icon, handles the click.
            Icon(
                modifier = Modifier.size(24.dp),
                imageVector = Icons.Outlined.ChevronRight,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.outline
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "订单号：${order.id}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )

            // The price is divided by 100f before display, so a price of 1500 is shown as ￥15.0 in
            // Float formatting.
            Text(
                text = "付款：￥${order.price / 100f}",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.outline
            )
        }

        // A new formatter is created on every recomposition, and it prints year/month/day with
        // 24-hour hours and minutes.
        Text(
            text = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE)
                .format(order.date),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.outline
        )
    }
}

@Composable
fun getItemData(type: String): OrderItemData {
    // Every branch uses the same container and text colors, so only the label differs. Any type
    // other than the three listed falls through to the "组件" label.
    return when(type) {
        "device" -> OrderItemData("设备", MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSurfaceVariant)
        "script" -> OrderItemData("脚本", MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSurfaceVariant)
        "vip" -> OrderItemData("VIP", MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSurfaceVariant)
        else -> OrderItemData("组件", MaterialTheme.colorScheme.secondaryContainer, MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderWrapper(queryPage: PagedLoader<PayOrder>) {
    // Reads the nav controller from a composition local, which must be provided by an ancestor or
    // this lookup fails.
    val navHost: NavHostController = localEntryHost.current
    val scope = rememberCoroutineScope()
    val listState: LazyListState = rememberLazyListState()
    // The controller is remembered against the list state, the coroutine scope and the loader, and
    // both the pull indicator and the list below use it.
    val scrollTopController: ScrollTopController = listState.rememberScrollTopController(scope, queryPage)
    Scaffold(
        topBar = { TitleBar("我的订单") },
        content = { padding ->
            PullToRefreshBox(scrollTopController.isVisible(), scrollTopController::refresh, Modifier.fillMaxSize().padding(padding)) {
                LazyColumn(Modifier.fillMaxSize(), listState, PaddingValues(12.dp, 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The row count is taken from the loader's items at composition. Rows are
                    // looked up by position with no keys, so each row's identity is its index.
                    items(queryPage.items.size) { OrderItem(queryPage.items[it], OrderClickAction(queryPage.items[it], navHost)) }
                    // Lets the controller append its own content to the list scope after the order
                    // rows have been declared.
                    scrollTopController.addHeader(this)
                }
            }
        }
    )
}
