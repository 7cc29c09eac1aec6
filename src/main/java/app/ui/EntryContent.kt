package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ui.widgets.CommonDialog

/** The controller of the app's route graph, handed to every screen through [localEntryHost]. */
typealias EntryContentHost = NavHostController

/**
 * The frame under the theme: gives the screens the nav controller, hosts the route graph
 * (starting at "splash"), shows the queued dialogs and follows a route
 * asked for from outside (MainActivity's "targetRoute" extra, kept in AppStateHolder).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun EntryContent(user: Any?, vm: MainViewModel, navController: EntryContentHost, clickerStatus: Any?) {
    CompositionLocalProvider(localEntryHost provides navController) {
        // The route graph: NavHostContent mode 0 hosts it (fades of 350 ms, routes registered by
        // NavSwitchLambda kind 17), called as the composable lambda it is compiled as.
        (rememberComposableLambda(-612476383, true, NavHostContent(navController, 0)) as @Composable () -> Unit)()
        // Each queued dialog (the normal queue, then the full-screen one, which the service's dialogs window shows
        // while the service is on) stays until it closes; closing takes exactly that state off its queue.
        val serviceOn = vm.clickerStatusRepo.permissionFlow.collectAsState().value.isAccessibilityEnabled
        for (queue in listOfNotNull(vm.dialogList, vm.dialogRepo.loadingQueue.takeUnless { serviceOn })) {
            queue.toList().forEach { state -> key(state) { CommonDialog(state) { queue.remove(state) } } }
        }
        // A share link copied while the app was in the background opens its script's import.
        app.zalnebex.util.ImportWidget(user as? com.evdanix.app.zalnebex.data.model.User, vm.dialogRepo, vm.scriptRepo,
            vm.shareScriptRepo, vm.inviteRepo, navController)
    }
    // Signed out (logout, deregister, a session ended elsewhere): ActionLambda kind 3 goes to "login" unless the
    // screen is open to guests.
    LaunchedEffect(user) {
        if (user == null) app.actions.ActionLambda(null, navController, null, vm, 3)()
    }
    // A route flag is followed once, then cleared so that it is not followed again.
    LaunchedEffect(clickerStatus) {
        if (clickerStatus is String) {
            navController.navigate(clickerStatus)
            vm.clickerStatusRepo.nullableState.value = null
        }
    }
}

/** Modifier.size for the Java composables, which cannot call Kotlin's mangled size(Dp). */
fun sizeModifier(dp: Int): Modifier = Modifier.size(dp.dp)
