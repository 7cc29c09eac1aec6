package app.ui

import androidx.navigation.NavHostController
import app.ui.compose.NavigateAction

/**
 * Click handler of the login panels; kind picks the target: 1 and 5 the privacy policy, 2 and 6
 * the user agreement (the web pages of [NavigateAction] 10 and 11), 3 resetPassword, any other
 * phoneLogin.
 */
class NavRouteAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 5 -> NavigateAction(navController, 10)()
            2, 6 -> NavigateAction(navController, 11)()
            3 -> navController.navigate("resetPassword")
            else -> navController.navigate("phoneLogin")
        }
    }
}
