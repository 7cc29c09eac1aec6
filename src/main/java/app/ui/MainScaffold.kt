package app.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.internal.NavSwitchLambda
import kotlinx.coroutines.launch

/**
 * Main screen frame (decompiled twins MainDrawerContent.java and ScaffoldContent.java): a modal
 * drawer whose sheet is [content] (it gets the close action), and a scaffold with the top bar
 * [WrapperContent], the tab bar and the tab NavHost. [entryHost] is the app-level controller the
 * top bar navigates with; [navController] drives the tabs of [data].
 */
@Composable
fun MainScaffold(
	content: @Composable (() -> Unit) -> Unit,
	currentRoute: String?,
	entryHost: NavHostController,
	onRefresh: () -> Unit,
	onItem: (Any) -> Unit,
	navController: NavHostController,
	data: List<TabItemState>
) {
	// Sheet and scaffold share one drawer state and one scope, so both act on the same drawer.
	val drawerState = rememberDrawerState(DrawerValue.Closed)
	val scope = rememberCoroutineScope()
	ModalNavigationDrawer(
		drawerContent = { content { scope.launch { drawerState.close() } } },
		drawerState = drawerState
	) {
		Scaffold(
			topBar = WrapperContent(scope, drawerState, currentRoute.orEmpty(), entryHost, onRefresh, onItem),
			bottomBar = { MainBottomBar(navController, data, currentRoute) }
		) { padding ->
			MainTabHost(navController, data, Modifier.padding(padding))
		}
	}
}

/** Tab bar: one item per tab; a tap switches tabs keeping each tab's saved state. */
@Composable
fun MainBottomBar(navController: NavHostController, items: List<TabItemState>, currentRoute: String?) {
	NavigationBar {
		items.forEach { item ->
			MainTabItem(currentRoute == item.route, item) {
				navController.navigate(item.route) {
					popUpTo(navController.graph.findStartDestination().id) { NavSwitchLambda(18)(this) }
					launchSingleTop = true
					restoreState = true
				}
			}
		}
	}
}

/** Inner NavHost of the tabs, starting at the first tab, with the 350 ms fades. */
@Composable
fun MainTabHost(navController: NavHostController, items: List<TabItemState>, modifier: Modifier) {
	NavHost(
		navController,
		startDestination = items.first().route,
		modifier = modifier,
		enterTransition = { NavSwitchLambda(19)(this) as EnterTransition },
		exitTransition = { NavSwitchLambda(20)(this) as ExitTransition }
	) {
		items.forEach { item -> composable(item.route) { item.content() } }
	}
}

/**
 * Top bar actions: the market tab gets a search button, the script tab a refresh button
 * ([onScriptAction]); every tab gets the overflow menu.
 */
@Composable
fun RowScope.MainTopBarActions(
	route: String?,
	controller: NavHostController,
	onScriptAction: () -> Unit,
	menuExpanded: MutableState<Boolean>,
	onMenuSelect: (Any) -> Unit
) {
	if (route == "market") {
		IconButton({ controller.navigate("search") }) { Icon(Icons.Outlined.Search, null) }
	} else if (route == "script") {
		IconButton({ onScriptAction() }) { Icon(Icons.Outlined.Refresh, null) }
	}
	IconButton({ menuExpanded.value = true }) {
		Icon(Icons.Outlined.MoreVert, null)
		MainMoreMenu(menuExpanded, onMenuSelect, controller)
	}
}

/**
 * Overflow menu (TopBarContent mode 0). Its item list did not survive; the "rate" item hands the
 * context to [onAction] (ActionHandler bridge 26 in Main), the others open app routes.
 */
@Composable
fun MainMoreMenu(menuExpanded: MutableState<Boolean>, onAction: (Any) -> Unit, controller: NavHostController) {
	val context = LocalContext.current
	DropdownMenu(menuExpanded.value, { menuExpanded.value = false }) {
		MenuItem(Icons.Outlined.Settings, "设置") { menuExpanded.value = false; controller.navigate("settings") }
		MenuItem(Icons.Outlined.Help, "使用教程") { menuExpanded.value = false; controller.navigate("help") }
		MenuItem(Icons.Outlined.ThumbUp, "给个好评") { menuExpanded.value = false; onAction(context) }
	}
}
