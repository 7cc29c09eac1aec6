/*
 * Acts as a no-argument click handler that either reports its stored value or navigates to the
 * phoneLink route.
 */
package app.ui.others

import androidx.navigation.NavHostController

class PhoneLinkAction(
    private val useCallback: Boolean,
    private val onSelected: (Int) -> Unit,
    private val value: Int,
    private val navController: NavHostController?
) : () -> Unit {
    override fun invoke() {
        if (useCallback) {
            onSelected(value)
        } else {
            // With a null controller, nothing happens.
            navController?.navigate("phoneLink")
        }
    }
}
