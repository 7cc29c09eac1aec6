/*
 * Builds the screen for adding device slots. AddDevice loads device data and a device count from
 * the view model once, then passes plain values down to AddDeviceWrapper. AddDeviceWrapper sets up
 * navigation, list state and a scroll-to-top controller, and AddDeviceContent draws the list.
 * AddItem draws one row, choosing its colors and status tag by comparing its start and end dates
 * with the server time.
 */
package ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import java.util.Date
import app.ui.LocalEntryHost
import app.ui.scroll.rememberScrollTopController
import app.util.FormFields

@Composable
fun AddDevice(viewModel: VipDevicesViewModel = hiltViewModel()) {
    // Recomposes the screen whenever the user info flow emits; a null value gives a null
    // expireDate.
    val userInfoState by viewModel.userInfoRepo.userInfo.collectAsState()
    // Holds the count from fetchDeviceInfo; it stays 0 until the effect finishes, so the first
    // frames render with 0.
    var loadingState by remember { mutableIntStateOf(0) }
    // Keyed on Unit, the effect runs once when the screen enters composition, not on each
    // recomposition; getData is called before fetchDeviceInfo within the same coroutine.
    LaunchedEffect(Unit) {
        viewModel.devicesRepo.getData(true)
        // The header shows how many devices the account may log in on.
        loadingState = viewModel.fetchDeviceInfo()
    }

    AddDeviceWrapper(
        isVip = viewModel.vipRepo.isVip(),
        loading = loadingState,
        formFields = viewModel.devicesRepo.formFields,
        serverTime = viewModel.timeRepo.getServerTime(),
        expireDate = userInfoState?.let {
            latestInfo -> latestInfo.vipExpiredTime
        }
    )

}

@Composable
fun AddDeviceWrapper(
    isVip: Boolean?,
    loading: Int,
    formFields: FormFields,
    serverTime: Long,
    expireDate: Date?
) {
        // This host is handed to AddDeviceContent; AddItem reads its own from the same composition
        // local.
        val navController = LocalEntryHost.current
        val coroutineScope = rememberCoroutineScope()
        val lazyListState = rememberLazyListState()
        // The controller is built on the same lazyListState that goes to AddDeviceContent, so it
        // scrolls that list; it also receives formFields.
        val scrollController = lazyListState.rememberScrollTopController(coroutineScope,
            formFields)

        // The top bar slot is left empty.
        Scaffold(
            topBar = {}
        ) { padding ->

            AddDeviceContent(
                scrollTopController = scrollController,
                navController = navController,
                serverTime = serverTime,
                isVip = isVip,
                lazyListState = lazyListState,
                loadingState = loading,
                expireDate = expireDate,
                formFields = formFields,
            )
        }
}

@Composable
fun AddItem(
    serverTime: Long,
    title: String?,
    startDate: Date?,
    endDate: Date?,
    loadingState: Int,
    btnText: String? = null
) {
    val navController = LocalEntryHost.current
    val colorScheme = MaterialTheme.colorScheme
    // 未生效 before the start date, 已过期 after the end date, otherwise 生效中
    val itemState = if (startDate != null && startDate.time > serverTime) {
        ItemState(
            colorScheme.tertiary,
            0,
            colorScheme.tertiaryContainer,
            colorScheme.tertiary,
            "未生效"
        )
    } else if (endDate != null && endDate.time < serverTime) {
        ItemState(
            colorScheme.outline,
            2,
            colorScheme.outline,
            colorScheme.outlineVariant,
            "已过期"
        )
    } else {
        ItemState(
            colorScheme.onSurfaceVariant,
            1,
            colorScheme.secondary,
            colorScheme.secondaryContainer,
            "生效中"
        )
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without a title, the row falls back to a label that shows loadingState as the
                // device count.
                Text(
                    text = title ?: "扩充（${loadingState}台）",
                    color = itemState.titleColor,
                    style = MaterialTheme.typography.titleMedium
                )

                Text(
                    text = itemState.tag,
                    modifier = Modifier
                        .background(itemState.bgColor, RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = itemState.tagColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            // A missing date shows a dash instead of a formatted time.
            Text(
                text = "生效时间：" + (if (startDate == null) "-" else formatDateTime(startDate)),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelMedium
            )

            Text(
                text = "过期时间：" + (if (endDate != null) formatDateTime(endDate) else "-"),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // The handler gets the computed itemState and serverTime, so it acts on the same status
        // shown in the tag.
        OutlinedButton(onClick = {
            onAddItemClick(navController, btnText, loadingState, endDate, itemState, serverTime)
        }) {
            // A null btnText leaves the button with empty text.
            Text(text = btnText ?: "")
        }
    }
}
