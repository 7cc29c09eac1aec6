package help

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.others.HelpScreen
import app.ui.others.WebView

/** The help routes of the navigation graph (NavSwitchLambda kind 17). */
object HelpContents {
    val helpScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { HelpScreen() }
    val helpIndexScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { HelpScreen(initialIndex = it.arguments!!.getInt("index")) }
}

/** The web page route: the page title and its (decoded) address come from the route. */
object WebViewContents {
    val webViewScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val arguments = it.arguments!!
        WebView(title = arguments.getString("title") ?: "", subtitle = arguments.getString("url") ?: "")
    }
}
