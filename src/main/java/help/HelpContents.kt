package help

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.others.HelpScreen

/** The help routes of the navigation graph (NavSwitchLambda kind 17). */
object HelpContents {
    val helpScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HelpScreen() }
}
