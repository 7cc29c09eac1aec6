/*
 * Supplies the two settings routes: one opens Settings with its defaults, the other starts it at
 * the route's index tab.
 */
package settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** The settings routes of the navigation graph (NavSwitchLambda kind 17). */
object SettingsContents {
    val settingsScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Settings() }
    /**
     * arguments!! throws when there is no bundle, and getInt gives 0 when index is missing.
     */
    val settingsIndexScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { Settings(initialTab = it.arguments!!.getInt("index")) }
}
