package app.ui.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.widgets.ScrollTopController
import app.ui.widgets.TitleBar
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Transfer

/** Top bar of the withdrawals screen (route extract). */
object ComposableHolder {
    val topBarContent: @Composable () -> Unit = { TitleBar("提取记录") }
}

/** One total of the withdrawals header, e.g. "累计收益 ￥12.5". */
@Composable
fun ProfitStatItem(modifier: Modifier, label: String, value: Float) = IncomeItem(modifier, label, value)

/** The withdrawal records, paged by [controller], with the load-state footer at the end. */
@Composable
fun ExtractRecordList(
    listState: LazyListState,
    loader: PagedLoader<Transfer>,
    failDialog: (String) -> Unit,
    controller: ScrollTopController,
) {
    LazyColumn(Modifier.fillMaxSize(), listState, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        items(loader.items.size) { ExtractItem(loader.items[it], failDialog) }
        item { LoadStateFooter(controller) }
    }
}

/** The list footer: loading, error (tap to retry), end of data, or more to come. */
@Composable
fun LoadStateFooter(controller: ScrollTopController) {
    val loader = controller.pageQuery
    val error = loader.error.value
    Text(
        text = when {
            loader.loading.value -> "数据加载中..."
            error -> "加载出错，点击重新加载"
            !loader.canLoadMore() -> "没有更多数据了"
            else -> "下滑加载更多"
        },
        modifier = Modifier.fillMaxWidth().clickable { if (error) controller.trigger() }.padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
    )
}
