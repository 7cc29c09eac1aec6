/*
 * Lays out the add-device screen from top to bottom. First comes a header row showing how many
 * devices the account may log in on, with a button that opens the buyDevice route for this device
 * id. Below it are a labeled divider and a pull-to-refresh area filling the remaining height.
 * Refresh state and the refresh callback come from the scroll controller. The list inside is
 * produced by invoking a ReplyTextAction built from the list state, refresh flag, device id, start
 * date and detail fields.
 */
package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SpaceDivider
import app.util.FormFields
import java.util.Date

/**
 * 添加设备页面的主要内容区域
 *
 * 负责显示当前设备数量信息、添加设备按钮以及设备详情列表
 *
 * @param pv 外层提供的内边距
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AddDeviceContent(
    pv: PaddingValues,
    viewModel: ScrollTopController,
    navController: NavHostController?,
    deviceCount: Int,
    isRefreshing: Boolean?,
    startDate: Date,
    listState: LazyListState,
    deviceId: Long,
    detailState: FormFields,
) {
    // Full-size column inset by the outer padding, so the header stays fixed while the refresh
    // area below takes what height is left.
    Column(
        modifier = Modifier.fillMaxSize().padding(pv),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 显示设备数量信息和添加按钮的行
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 lets the text column take all width the button does not use, keeping the
            // button at its natural size on the right.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Caption above the count, drawn in the muted outline color.
                Text(
                    text = "当前账号可登录",
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelMedium
                )
                // The count is interpolated directly, e.g. deviceCount 5 shows "5台设备".
                Text(
                    text = "${deviceCount}台设备",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // 添加设备按钮
            Button(
                onClick = { navController?.navigate("buyDevice/3/$deviceId") },
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            ) {
                // A single line keeps the button label from wrapping when the row is narrow.
                Text("添加设备", maxLines = 1)
            }
        }

        // 分割线
        SpaceDivider.drawLabeledDivider(label = "详情")

        // 带下拉刷新功能的设备详情列表
        PullToRefreshBox(
            isRefreshing = viewModel.isRefreshing,
            onRefresh = viewModel::refresh,
            modifier = Modifier.weight(1f),
            state = rememberPullToRefreshState(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The action is constructed and then invoked at once, so whatever its invoke emits is
            // composed inside the refresh box.
            ReplyTextAction(
                listState = listState,
                isRefreshing = isRefreshing,
                deviceId = deviceId,
                startDate = startDate,
                detailState = detailState,
                viewModel = viewModel
            )()
        }
    }
}
