package ui.vip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import app.publish2.DeviceRepository
import app.publish2.UserInfoRepository
import app.ui.compose2.LoadStateFooter
import app.ui.widgets.ScrollTopController
import app.ui.widgets.SpaceDivider
import app.util.FormFields
import com.evdanix.app.zalnebex.data.model.Device
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/** The addDevice route's view model: the DI graph's VipPayViewModel (vip, device, time and user-info repositories). */
typealias VipDevicesViewModel = VipPayViewModel

/** The device repository under the name the addDevice screen uses. */
internal val VipPayViewModel.devicesRepo: DeviceRepository get() = deviceRepo

internal val UserInfoRepository.userInfo: StateFlow<UserInfo?> get() = userInfoFlow

/** The user's extra device slots (enabled Device rows, newest first), a page at a time. */
internal val DeviceRepository.formFields: FormFields get() = deviceCache

/** Reloads the device slots from the first page, or loads the next page. */
internal suspend fun DeviceRepository.getData(refresh: Boolean) =
    if (refresh) deviceCache.refresh() else deviceCache.loadPage()

/**
 * A row's button: a membership row (it has a button text) opens the VIP centre; a device row buys
 * the same number of devices again, from its end date while it has not expired, else from now.
 */
internal fun onAddItemClick(
    navController: NavHostController?,
    btnText: String?,
    count: Int,
    endDate: Date?,
    itemState: ItemState,
    serverTime: Long,
) = VipNavigateAction(navController, btnText, count, endDate, itemState, serverTime)()

/**
 * The addDevice page: how many devices the account may log in on with the "添加设备" button, then
 * a refreshable list of the membership's own devices and of each bought device slot.
 * [loadingState] is the account's device count (cloud maxDeviceCount).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDeviceContent(
    scrollTopController: ScrollTopController,
    navController: NavHostController?,
    serverTime: Long,
    isVip: Boolean?,
    lazyListState: LazyListState,
    loadingState: Int,
    expireDate: Date?,
    formFields: FormFields,
    pv: PaddingValues = PaddingValues(),
) {
    Column(modifier = Modifier.fillMaxSize().padding(pv)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("当前账号可登录", color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
                Text("${loadingState}台设备", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
            }
            Button(
                onClick = BuyDeviceNavigateAction(navController, serverTime),
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
            ) {
                Text("添加设备", maxLines = 1)
            }
        }
        SpaceDivider.drawLabeledDivider(label = "详情")
        PullToRefreshBox(
            isRefreshing = scrollTopController.isVisible(),
            onRefresh = scrollTopController::refresh,
            modifier = Modifier.weight(1f),
            state = rememberPullToRefreshState(),
            contentAlignment = Alignment.TopCenter,
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
                state = lazyListState,
            ) {
                // The membership row: VIP gives three devices until the VIP end date, otherwise one.
                item {
                    if (isVip == true) AddItem(serverTime, "高级会员（3台）", null, expireDate, 3, "续费")
                    else AddItem(serverTime, "普通会员（1台）", null, null, 1, "升级")
                }
                items(formFields.items.size) { index ->
                    val device = formFields.items[index] as Device
                    AddItem(serverTime, null, device.startAt, device.endAt, device.count)
                }
                item { LoadStateFooter(scrollTopController) }
            }
        }
    }
}
