/*
 * Bundles the user, user-info and dialog collaborators for the account screen, and exposes the
 * repositories' flows directly as user and userInfo.
 */
package app.ui.others

import androidx.lifecycle.ViewModel
import app.publish2.DialogController
import app.publish2.UserInfoRepository
import app.publish2.UserRepository

class AccountViewModel(
    userRepo: UserRepository,
    userInfoRepo: UserInfoRepository,
    dialogRepo: DialogController
): ViewModel() {
    val userRepository = userRepo
    val userInfoRepository = userInfoRepo
    val dialogRepository = dialogRepo
    val user = userRepo.userFlow
    val userInfo = userInfoRepo.userInfoFlow
}
