/*
 * Holds state for a screen about another user, the one stored in the shared CurrentUser.user, next
 * to the signed-in user read from userInfoRepo. fetchUserData puts that user's info into the
 * userData Compose state. fetchFollowState asks followRepo for the follow record and picks the
 * flag that applies to the viewer. Both suspend, and neither does any work until CurrentUser.user
 * is set.
 */
package com.evdanix.app.zalnebex.ui.market

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.evdanix.app.zalnebex.data.model.UserData

import market.CurrentUser

import repository.DialogRepository
import repository.FollowRepo
import repository.PublishRepo
import repository.UserInfoRepo
import repository.UserRepo
import repository.VipRepo

class UserDetailViewModel(
    userRepo: UserRepo,
    private val userInfoRepo: UserInfoRepo,
    private val publishRepo: PublishRepo,
    private val vipRepo: VipRepo,
    private val followRepo: FollowRepo,
    private val dialogRepo: DialogRepository
) : ViewModel() {

    /**
     * This is a snapshot of the flow's value taken when the view model is built, so later changes
     * to userInfoFlow do not show up here.
     */
    val currentUser = userInfoRepo.userInfoFlow.value
    val userData = mutableStateOf<UserData?>(null)
    val followState = mutableStateOf<Boolean?>(null)

    suspend fun fetchUserData() {
        val otherUser = CurrentUser.user ?: return
        val result = userInfoRepo.getUserInfo(otherUser.id)
        // A failed call sets userData to null, so no data from an earlier load stays on screen.
        userData.value = if (result.isSuccess) result.data else null
    }


    suspend fun fetchFollowState(): Boolean? {
        val otherUser = CurrentUser.user ?: return false
        val currentUser = currentUser
        // Null means the viewer is looking at their own profile. False covers no selected user, a
        // failed request or no signed-in user.
        if (otherUser.userId == currentUser?.userId) return null
        val result = followRepo.fetchFollow(CurrentUser.user!!)
        if (!result.isSuccess) return false
        if (currentUser == null) return false
        val follow = result.data!!
        // The record's user1 marks the viewer's side: if the viewer is user1 the follow flag
        // applies, otherwise the followed flag does.
        val bindUser = if (currentUser.userId == follow.user1.userId) follow.follow else follow.followed
        return bindUser
    }

}
