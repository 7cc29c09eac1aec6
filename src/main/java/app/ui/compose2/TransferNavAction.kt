/*
 * Navigates to the transfer route with the amount appended, doing nothing without a controller.
 */
package app.ui.compose2

import androidx.navigation.NavHostController

class TransferNavAction(
    private val navController: NavHostController?,
    private val amount: Float
) : () -> Unit {
    override fun invoke() {
        navController?.navigate("transfer/$amount")
    }
}
