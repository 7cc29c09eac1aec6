/*
 * Turns a possibly null NavHostController into plain callbacks that screens can invoke without
 * holding the controller. Builders that take an int selector pick their lambda once, when called,
 * and the chosen lambda then runs on each event. Apart from the t == 0 branch of NavigateAction, a
 * null controller makes each callback do nothing.
 */
package app.ui

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.navigation.navigateTo
import app.publish.currentUser
import com.evdanix.app.zalnebex.data.model.UserInfo

// Pops back to the start destination, keeping a single top instance and restoring saved state
internal fun TabNavOptions(navController: NavHostController): NavOptionsBuilder.() -> Unit =
    {
        popUpTo(navController.graph.startDestinationId) {
            // saveState stores the state of the destinations popped here, so restoreState can
            // bring it back when that destination is selected again.
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }

/**
 * Only the row "vip" navigates, to vipCenter; any other string is ignored.
 */
internal fun NavigateAction(
    navController: NavHostController?,
    t: Int
): (String) -> Unit =
    when (t) {
        0 -> {
            ;
            { row ->
                if (row == "vip") {
                    // With t == 0 the controller is asserted non-null, so a null controller throws
                    // on a "vip" row instead of skipping it.
                    navController!!.navigate(route = "vipCenter")
                }
            }
        }

        else -> {
            ;
            { row ->
                if (row == "vip") {
                    navController?.navigate(route = "vipCenter")
                }
            }
        }
    }

/**
 * Stores the tapped user in the shared currentUser before navigating, so the value is already set
 * when userDetail opens.
 */
internal fun UserDetailAction(
    navController: NavHostController?,
    t: Int
): (UserInfo) -> Unit =
    when (t) {
        0 -> {
            ;
            { info ->
                currentUser = info
                // t == 0 goes through the navigateTo extension; every other t calls navigate
                // directly.
                navController?.navigateTo("userDetail")
            }
        }

        else -> {
            ;
            { info ->
                currentUser = info
                navController?.navigate(route = "userDetail")
            }
        }
    }

/**
 * Navigates up only when the flag is true; false does nothing.
 */
internal fun NavigateAction(navController: NavHostController?): (Boolean) -> Unit =
    {
        if (it) {
            navController?.navigateUp()
        }
    }

/**
 * Ignores its Boolean and navigates up on every call.
 */
internal fun BackAction(navController: NavHostController?): (Boolean) -> Unit =
    {
        navController?.navigateUp()
    }

/**
 * Replaces the current destination with addDevice by popping the current route inclusively, so
 * going back from addDevice skips it. The Boolean is ignored, and a missing back stack entry or
 * route throws.
 */
internal fun AddDeviceAction(navController: NavHostController?): (Boolean) -> Unit =
    {
        navController?.let { controller ->
            val route = controller.currentBackStackEntry!!.destination.route!!
            controller.navigate("addDevice") {
                popUpTo(route) {
                    inclusive = true
                }
            }
        }
    }
