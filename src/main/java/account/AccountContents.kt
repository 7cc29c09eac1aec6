package account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.compose2.MyFavFans

/** The follows/fans route: the tab comes from the route. */
object FavFansContents {
    val favFansScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { MyFavFans(pageIndex = it.arguments!!.getInt("tab")) }
}
