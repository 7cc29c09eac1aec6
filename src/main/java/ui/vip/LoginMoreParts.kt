package ui.vip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.widgets.ScrollTopController
import app.ui.widgets.TitleBar
import app.util.PagedLoader
import app.util.ParseQueries
import com.evdanix.app.zalnebex.data.model.Device
import com.parse.ParseSession
import query.QueryPage

/**
 * How many devices the account may be logged in on (cloud maxDeviceCount); 0 when the call fails
 * or gives nothing. LoginMore shows it as "N台设备".
 */
suspend fun AddDeviceViewModel.currentHour(): Int = deviceRepo.fetchMaxDeviceCount().data as Int? ?: 0

/** The object id of this installation's Parse session, "" when there is none. */
suspend fun AddDeviceViewModel.currentSessionId(): String =
    ParseQueries.awaitTask(ParseSession.getCurrentSessionInBackground()).result?.objectId ?: ""

/** The devices (extra login slots) the device cache holds. */
val PagedLoader<Device>.devices: List<Device> get() = items

/** Top bar of the logged-in devices screen. */
@Composable
fun LoginMoreTopBar() {
    TitleBar("多设备登录")
}

/** Routes the device screens open. */
object Routes {
    /** The device slots and their expiry (the "详情" link next to the device count). */
    const val VIP_NUMBER = "addDevice"
}

/** What a buy button of the device screens buys; [type] is the first argument of route buyDevice. */
enum class LauncherType(val type: Int) {
    NEW_DEVICES(3)
}

/** Opens the buy-device screen: route buyDevice/[type]/[time]. A null controller does nothing. */
fun AppLauncher(navController: NavHostController?, time: Long, type: Int) {
    navController?.navigate("buyDevice/$type/$time")
}

/** Label of the button that buys more device slots. */
fun ButtonNewDeviceContent(): @Composable RowScope.() -> Unit = { Text("扩充数量") }

/** A Scaffold body: composes the screen for the content padding it is given. */
interface ComposeSlotLambda2 {
    @Composable
    operator fun invoke(values: PaddingValues)
}

/**
 * The logged-in devices screen body: header with the device count ([currentHour]) and expiry
 * warning, then the refreshable session list of [queryPage]; [id] is this device's session and
 * [loginOut] logs another session out by its id.
 */
@Composable
fun LoginMoreContent(
    innerPadding: PaddingValues,
    pageLoader: ScrollTopController,
    navController: NavHostController,
    currentTime: Long,
    expiring: Pair<Int, Int>,
    currentHour: Int,
    listState: LazyListState,
    queryPage: QueryPage,
    id: String,
    loginOut: (String) -> Unit,
) {
    LoginMoreContent(pageLoader, navController, currentTime, expiring, currentHour, listState, queryPage, id, loginOut)(innerPadding)
}
