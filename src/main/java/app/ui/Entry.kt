/*
 * Builds the root screen by reading the user and clicker status from the Hilt-provided view model
 * as Compose state. It then hands them, with a navigation controller, to EntryContent inside the
 * app theme. Each new emission from either flow recomposes this tree.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.ui.theme.AppTheme

val routes = listOf("splash", "login", "phoneLogin", "webView", "resetPassword")

/**
 * Reading this local where no provider has set a value throws, so an EntryContentHost must be
 * provided above every consumer.
 */
val localEntryHost = staticCompositionLocalOf<EntryContentHost> { error("no LocalMainHost found") }

@Composable
fun Entry(viewModel: MainViewModel = hiltViewModel()) {
    // collectAsState subscribes while Entry is in composition, so a new user value recomposes
    // Entry and flows down to EntryContent.
    val user = viewModel.userFlow.collectAsState().value
    val clickerStatus = viewModel.clickerStatusFlow.collectAsState().value
    // Remembered, so the same controller and its back stack survive recomposition.
    val navController = rememberNavController()
    AppTheme(false) {
        EntryContent(user, viewModel, navController, clickerStatus)
    }
}
