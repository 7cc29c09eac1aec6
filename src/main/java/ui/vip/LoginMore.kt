/*
 * Shows the login sessions and how soon devices expire, using data from an injected view model.
 * LoginMore reads the current hour and session id once, then works out from the cached devices how
 * many expire soonest and in how many days. It passes these values, the session cache and the
 * logout callback to LoginMoreWrapper. LoginMoreWrapper creates a page loader on its own list
 * state and scope, then draws a Scaffold with a top bar and the content. DeviceItem draws one
 * Session row, with a switch button on every session except the current one.
 */
package ui.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwitchAccount
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.Session
import navigation.LocalNavController
import paging.rememberPageLoader
import query.QueryPage
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun LoginMore(viewModel: AddDeviceViewModel = hiltViewModel()) {
    var currentHourState = remember { mutableIntStateOf(0) }
    var currentIdState = remember { mutableStateOf("") }
    // Runs once, on first composition. Until the two view-model calls return, the hour reads 0 and
    // the id keeps its initial value.
    LaunchedEffect(Unit) {
        currentHourState.intValue = viewModel.currentHour()
        currentIdState.value = viewModel.currentSessionId()
    }
    val currentHour = currentHourState.intValue
    // The server time is read twice, again on each recomposition. currentTime goes to the content,
    // while now is used only for the day arithmetic below, so the two reads can differ slightly.
    val currentTime = viewModel.timeRepo.getServerTime()
    val now = viewModel.timeRepo.getServerTime()
    val deviceList = viewModel.deviceRepo.deviceCache.devices
    // Devices expiring within 1..15 days; the pair holds how many share the nearest expiry and that day count.
    val filteredDevices = deviceList.filter {
        // Long division truncates toward zero. For example, 1.9 days left gives 1 and is kept,
        // while 0.5 days gives 0 and is dropped. Expired devices give zero or negative values and
        // are also dropped.
        val daysUntilEnd = (it.endAt.time - now) / (1000 * 60 * 60 * 24)
        daysUntilEnd in 1..15
    }
    val minDays = filteredDevices.minOfOrNull { (it.endAt.time - now) / (1000 * 60 * 60 * 24) }
    // Example: devices 3, 3 and 7 days from expiry give minDays 3 and count 2, so state becomes
    // (2, 3).
    val count =
        if (minDays == null) null else filteredDevices.count { (it.endAt.time - now) / (1000 * 60 * 60 * 24) == minDays }
    // When no device falls in the range, both parts default and state is (0, 0).
    val state = Pair(count ?: 0, (minDays ?: 0L).toInt())
    val id = currentIdState.value
    val sessions = viewModel.deviceRepo.sessionCache
    // This bound reference is what the content receives as loginOut, which takes a String.
    val onLogout = viewModel::logout

    LoginMoreWrapper(
        currentHour,
        currentTime,
        state,
        id,
        sessions,
        onLogout
    )
}

@Composable
fun LoginMoreWrapper(
    currentHour: Int,
    currentTime: Long,
    expiring: Pair<Int, Int>,
    id: String,
    queryPage: QueryPage,
    loginOut: (String) -> Unit
) {
    val navController: NavHostController = LocalNavController.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // The loader and LoginMoreContent share the same listState and queryPage, so scrolling the
    // list can drive page loading.
    val pageLoader = rememberPageLoader(listState, scope, queryPage)
    Scaffold(
        topBar = { LoginMoreTopBar() }
    ) { innerPadding ->
        LoginMoreContent(
            innerPadding = innerPadding,
            pageLoader = pageLoader,
            navController = navController,
            currentTime = currentTime,
            expiring = expiring,
            currentHour = currentHour,
            listState = listState,
            queryPage = queryPage,
            id = id,
            loginOut = loginOut
        )
    }
}

@Composable
fun DeviceItem(currentId: String, session: Session, onSwitch: (Session) -> Unit) {
    // This one value sets the row padding, the child spacing, and the badge's corner radius and
    // horizontal padding.
    var gap = 4
    // Maps the login type to a Chinese label: password, verification code, QQ or WeChat. Any other
    // value, including an unlisted type, gets the unknown-login label.
    val type = when (session.loginType) {
        "password" -> "密码登录"
        "telephone" -> "验证码登录"
        "qq" -> "QQ登录"
        "wechat" -> "微信登录"
        else -> "未知登录"
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = gap.dp, horizontal = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(gap.dp),
          verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = session.device ?: "未知设备",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleMedium
                )
                // The current-device badge appears only when this session's id equals the id
                // passed in.
                if (currentId == session.id) Text(
                    text = "当前设备",
                    modifier = Modifier
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainer,
                            shape = RoundedCornerShape(gap.dp)
                        )
                        .padding(
                            horizontal = gap.dp,
                            vertical = 2.dp
                        ),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.titleSmall
                )
            }
            // The fixed 24 dp height keeps this line the same height whatever the installation
            // id's length.
            Box(modifier = Modifier.height(24.dp), contentAlignment = Alignment.Center) {
                Text(
                    text = session.installationId,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Shows the type label and the creation time joined by a middle dot. A new
            // SimpleDateFormat is built on each composition and uses the default time zone.
            Text(
                modifier = Modifier,
                text = session.createdAt.let {
                    "${type}·${
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.CHINESE
                        ).format(it)
                    }"
                },
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // The switch button is left out for the current session. Tapping it on any other session
        // passes the whole Session to onSwitch.
        if (currentId != session.id)
            IconButton(onClick = { onSwitch(session) }) {
                Icon(
                    imageVector = Icons.Filled.SwitchAccount,
                    contentDescription = null
                )
            }
    }
}
