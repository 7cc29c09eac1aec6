/*
 * Invoking this callable stores the comment's user in the shared currentUser property and then
 * navigates to the "userDetail" route, skipping navigation when no controller is given.
 */
package app.publish

import androidx.navigation.NavHostController
import com.evdanix.app.zalnebex.data.model.PublishComment

class OpenUserDetailAction(
    private val comment: PublishComment,
    private val navController: NavHostController?,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                currentUser = comment.user
                navController?.navigate("userDetail")
            }
            else -> {
                currentUser = comment.user
                navController?.navigate("userDetail")
            }
        }
    }
}
