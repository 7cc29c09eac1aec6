/*
 * Callback for a user click that stores the publish info's author as the shared current user, then
 * opens the user detail route.
 */
package app.ui.compose

import androidx.navigation.NavHostController
import app.publish.currentUser
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo

class AuthorNavigator(
    private val publishInfo: PublishInfo,
    private val navController: NavHostController?
) : (UserInfo) -> Unit {
    override fun invoke(author: UserInfo) {
        currentUser = publishInfo.author
        // With a null controller nothing navigates, but currentUser is still set.
        navController?.navigate("userDetail")
    }
}
