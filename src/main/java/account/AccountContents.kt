package account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.compose2.MyFavFans
import app.ui.compose2.TransferBalance

/** The follows/fans route: the tab comes from the route. */
object FavFansContents {
    val favFansScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { MyFavFans(pageIndex = it.arguments!!.getInt("tab")) }
}

/** The withdrawal route: the amount comes from the route. */
object TransferContents {
    val transferScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { TransferBalance(amount = it.arguments!!.getFloat("money")) }
}
