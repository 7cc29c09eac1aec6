package device

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import ui.vip.BuyDevice

/** The device purchase route: count and time come from the route. */
object BuyDeviceContents {
    val buyDeviceScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { BuyDevice(deviceCount = it.arguments!!.getInt("count"), months = it.arguments!!.getLong("time")) }
}
