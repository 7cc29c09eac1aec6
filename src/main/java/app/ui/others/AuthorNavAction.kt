/*
 * Handles a tap that carries a UserInfo by opening the user detail screen for the author of the
 * bound publish info.
 */
package app.ui.others

import androidx.navigation.NavHostController
import app.publish.GlobalVars
import com.evdanix.app.zalnebex.data.model.PublishInfo
import com.evdanix.app.zalnebex.data.model.UserInfo
import kotlin.jvm.functions.Function1

class AuthorNavAction(
  @JvmField
  val publishInfo: PublishInfo,
  @JvmField
  val navController: NavHostController?,
) : Function1<UserInfo, Unit> {
  override fun invoke(it: UserInfo) {
    // The passed user is ignored: the global current user is set from the publish info's author,
    // and navigation only runs when navController is non-null.
    GlobalVars.currentUser = publishInfo.author
    navController?.navigate("userDetail")
  }
}
