/*
 * Builds the app's main screen. Four tab descriptors each pair a label, outlined and filled icons,
 * a navigation route and the screen to show. Main uses the view model's version check to pick
 * which tabs to offer, then passes them to MainWrapper along with refresh and item callbacks.
 * MainWrapper creates the navigation controller, follows the current route from the back stack,
 * and exposes the controller through LocalNavController before MainScaffold lays everything out
 * with a DrawerSheet drawer. MainTabItem and MenuItem are small building blocks for bottom-bar
 * entries and dropdown rows.
 */
package app.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatListBulleted
import androidx.compose.material.icons.automirrored.outlined.FormatListBulleted
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Museum
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Museum
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.callbacks.ActionHandler
import app.ui.compose.Home as HomeScreen
import app.ui.compose.Market as MarketScreen
import app.ui.compose.Mine as MineScreen
import app.ui.compose.Script as ScriptScreen
import app.ui.others.DrawerSheet

val HomeTab = TabItemState(
	label = "首页",
	unselectedIcon = Icons.Outlined.Home,
	selectedIcon = Icons.Filled.Home,
	route = "home",
	content = { HomeScreen() }
)

val ScriptTab = TabItemState(
	label = "脚本",
	unselectedIcon = Icons.AutoMirrored.Outlined.FormatListBulleted,
	selectedIcon = Icons.AutoMirrored.Filled.FormatListBulleted,
	route = "script",
	content = { ScriptScreen() }
)

val MarketTab = TabItemState(
	label = "市场",
	unselectedIcon = Icons.Outlined.Museum,
	selectedIcon = Icons.Filled.Museum,
	route = "market",
	content = { MarketScreen() }
)

val MineTab = TabItemState(
	label = "我的",
	unselectedIcon = Icons.Outlined.Person,
	selectedIcon = Icons.Filled.Person,
	route = "mine",
	content = { MineScreen() }
)

/**
 * A static local recomposes everything under its provider when the value changes, which suits a
 * controller created once per MainWrapper. Reading it outside MainWrapper's provider hits this
 * default factory and throws.
 */
val LocalNavController = staticCompositionLocalOf<NavHostController> {
	error("LocalNavController not provided")
}

@Composable
fun Main(
	viewModel: MainViewModel2 = hiltViewModel()
) {
	// The non-null assertion throws when this composable is not hosted in an Activity; the
	// activity is only needed to build the ActionHandler for item clicks.
	val activity = LocalActivity.current!!

	// This is remembered without keys, so the list is recomputed only when snapshot state read
	// inside isVisible changes; if isVisible reads no such state, the first choice stays for the
	// composable's lifetime.
	val taskData by remember {
		derivedStateOf {
			// A true isVisible drops the Market tab, giving three tabs (home, script, mine)
			// instead of four.
			if (viewModel.versionRepo.isVisible()) listOf(HomeTab, ScriptTab, MineTab) else listOf(HomeTab, ScriptTab, MarketTab, MineTab)
		}
	}

	MainWrapper(
		data = taskData,
		onRefresh = viewModel::refresh,
		onItem = { item -> ActionHandler(26, activity, viewModel)(item) }
	) { close ->
		DrawerSheet(close)
	}
}

@Composable
fun RowScope.MainTabItem(
	isSelected: Boolean,
	item: TabItemState,
	onClick: () -> Unit
) {
	// Selection only swaps between the filled and outlined icon, and the label also serves as the
	// icon's content description.
	NavigationBarItem(
		selected = isSelected,
		onClick = onClick,
		icon = {
			Icon(
				imageVector = if (isSelected) item.selectedIcon else item.unselectedIcon,
				contentDescription = item.label
			)
		},
		label = {
			Text(item.label)
		}
	)
}

@Composable
fun MainWrapper(
	data: List<TabItemState>,
	onRefresh: () -> Unit,
	onItem: (Any) -> Unit,
	content: @Composable (() -> Unit) -> Unit
) {
	val navController = rememberNavController()
	val navBackStackEntry by navController.currentBackStackEntryAsState()
	// This is null until the back stack has a current destination, so code receiving currentRoute
	// must handle having no route.
	val currentRoute = navBackStackEntry?.destination?.route
	// The non-null assertion throws if no entry host has been provided above this composable.
	val entryHost = Alias.localEntryHost.current!!

	// Every composable under MainScaffold, including the tab screens, can read the same controller
	// through LocalNavController.
	CompositionLocalProvider(LocalNavController provides navController) {
		MainScaffold(
			content = content,
			currentRoute = currentRoute,
			entryHost = entryHost,
			onRefresh = onRefresh,
			onItem = onItem,
			navController = navController,
			data = data
		)
	}
}

@Composable
fun MenuItem(icon: ImageVector, label: String, onClick: () -> Unit) {
	DropdownMenuItem(
		text = { Text(text = label) },
		onClick = onClick,
		leadingIcon = { Icon(imageVector = icon, contentDescription = label) }
	)
}
