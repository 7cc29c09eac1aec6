package app.navigation

import androidx.navigation.NavController

/** Opens [route] on top of the back stack, reusing it when it is already the top entry. */
fun NavController.navigateTo(route: String) = navigate(route) { launchSingleTop = true }
