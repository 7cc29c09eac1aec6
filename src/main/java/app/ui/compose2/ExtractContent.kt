/*
 * Builds the withdrawal screen as a composable function of the surrounding padding: a card with
 * the withdrawable amount and a button that opens the transfer route, a row of two totals, a
 * labeled divider, and a pull-to-refresh list of records. The pager, list state and selection
 * callback go unchanged to ExtractRecordList, while viewModel both drives the refresh indicator
 * and handles pull gestures.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Button
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.ProfitData
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SpaceDivider
import app.util.PagedLoader
import com.evdanix.app.zalnebex.data.model.Transfer

/**
 * Implementing the composable function type lets an instance be passed wherever a (PaddingValues)
 * -> Unit content lambda is expected; every input is fixed at construction.
 */
class ExtractContent(
    private val viewModel: ScrollTopController,
    private val navController: NavHostController?,
    private val amount: Float,
    private val profit: ProfitData?,
    private val listState: LazyListState,
    private val model: PagedLoader<Transfer>,
    private val onSelect: (String) -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(pv: PaddingValues) {
        // The padding from pv is applied first and the fixed 12dp by 8dp inset after it, so the
        // two add up.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(pv)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label pill sits on a circle-shaped outlineVariant background, padded 8dp
                // across and 4dp down.
                Text(
                    text = "可提取",
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.outlineVariant, CircleShape)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.titleSmall
                )

                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "￥",
                        color = MaterialTheme.colorScheme.outline,
                        lineHeight = 30.sp,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Uses Float.toString, so 12.5 shows as "12.5" and 3 as "3.0".
                    Text(
                        text = amount.toString(),
                        color = MaterialTheme.colorScheme.primary,
                        style = TextStyle(
                            fontSize = 32.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 40.sp
                        )
                    )
                }
                // Keyed on navController and amount, so the action is rebuilt only when one of
                // them changes; with amount 12.5 a click goes to "transfer/12.5".
                Button(onClick = remember(navController, amount) { TransferNavAction(navController, amount) }) {
                    Text("提取")
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
            ) {
                // A null profit counts as 0; each value is divided by 100f, so a total of 12345
                // shows as 123.45.
                ProfitStatItem(Modifier.weight(1f), "累计收益", (profit?.total ?: 0) / 100f)
                ProfitStatItem(Modifier.weight(1f), "累计提取", (profit?.transferred ?: 0) / 100f)
            }

            // Separates the totals from the record list with the text 提取记录 on the divider.
            SpaceDivider.drawLabeledDivider(
                "提取记录",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // The indicator shows whenever viewModel.isVisible() returns true at composition, and
            // a pull calls viewModel.refresh; the box fills the space the column gives it.
            PullToRefreshBox(
                isRefreshing = viewModel.isVisible(),
                onRefresh = viewModel::refresh,
                modifier = Modifier.fillMaxSize(),
                state = rememberPullToRefreshState(),
                contentAlignment = Alignment.TopCenter
            ) {
                ExtractRecordList(listState, model, onSelect, viewModel)
            }
        }
    }
}
