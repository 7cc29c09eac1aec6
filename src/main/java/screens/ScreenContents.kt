package screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.Splash

/**
 * The content of each plain route of the navigation graph (NavSwitchLambda kind 17): each calls its
 * screen with the screen's own defaults.
 */
object ScreenContents {
    val splashScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Splash() }
}
