package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.internal.NavSwitchLambda
import app.ui.widgets.CommonDialog

private typealias Transition<T> = AnimatedContentTransitionScope<NavBackStackEntry>.() -> T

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
        // The route graph, as NavHostContent mode 0 builds it (that Java form needs the Mine and
        // Search screens' lambdas): fades of 350 ms, routes registered by NavSwitchLambda kind 17.
        // Remembered, so that the graph is built once and not on every recomposition.
        val enter = remember { NavSwitchLambda(15) as Transition<EnterTransition> }
        val exit = remember { NavSwitchLambda(16) as Transition<ExitTransition> }
        val graph = remember { NavSwitchLambda(17) as NavGraphBuilder.() -> Unit }
        NavHost(navController, "splash", enterTransition = enter, exitTransition = exit, builder = graph)
        // Each queued dialog (the normal queue, then the loading/persistent one) stays until it
        // closes; closing takes exactly that state off its queue.
        for (queue in listOf(vm.dialogList, vm.dialogRepo.loadingQueue)) {
            queue.toList().forEach { state -> key(state) { CommonDialog(state) { queue.remove(state) } } }
        }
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
