/*
 * Builds composable lambdas that callers pass as ready-made slot content, each capturing its
 * arguments. WrapperContent draws a centered title bar whose navigation icon opens the drawer and
 * whose actions come from MainTopBarActions. The other two builders forward their arguments
 * straight to screen-specific composables.
 */
package app.ui

import androidx.compose.material3.DatePickerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.publish.TopBar
import app.ui.widgets.CenterTitleBar
import com.evdanix.app.zalnebex.data.model.PublishDetail
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * menuState is remembered inside the returned lambda, so it lasts while that content stays
 * composed and starts false on each new composition. drawerState.open suspends, so the icon click
 * launches it in the given scope.
 */
internal fun WrapperContent(
    scope: CoroutineScope,
    drawerState: DrawerState,
    currentRoute: String,
    navController: NavHostController,
    menuClick: () -> Unit,
    menuItemClick: (Any) -> Unit,
): @Composable () -> Unit = {
    val menuState = remember { mutableStateOf(false) }
    CenterTitleBar(
        { IconButton({ scope.launch { drawerState.open() } }) { Icon(Icons.Outlined.Menu, null) } },
        {
            // The same remembered menuState instance is passed on each recomposition, so the
            // menu's open state persists while this bar is shown.
            MainTopBarActions(
                currentRoute,
                navController,
                menuClick,
                menuState,
                menuItemClick
            )
        }
    )
}

/**
 * All arguments pass through unchanged to the script detail TopBar.
 */
internal fun ScriptDetailWrapperContent(
    onEvent: (PublishInfo) -> Unit,
    publishInfo: PublishInfo,
    userInfo: UserInfo,
    onUserClick: (PublishInfo) -> Unit,
    publishDetail: PublishDetail,
    onPublishAction: (String, Boolean) -> Unit,
): @Composable () -> Unit = {
        TopBar(
            onEvent,
            publishInfo,
            userInfo,
            onUserClick,
            publishDetail,
            onPublishAction
        )
}

/**
 * OptIn is required because DatePickerState and TimePickerState are experimental Material 3 APIs.
 * The call inside uses the fully qualified ui.vip name, because an unqualified call would resolve
 * to this wrapper and only return another lambda instead of drawing the button.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal fun BuyDeviceConfirmButton(
    datePickerState: DatePickerState,
    timePickerState: TimePickerState,
    selectedMillis: MutableLongState,
    dateDialogState: MutableState<Boolean>,
    timeDialogState: MutableState<Boolean>,
    onConfirm: (Long) -> Boolean,
): @Composable () -> Unit = {
    ui.vip.BuyDeviceConfirmButton(datePickerState, timePickerState, selectedMillis, dateDialogState, timeDialogState, onConfirm)
}
