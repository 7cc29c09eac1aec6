/*
 * The String overload resets inviteManager's inviteLogLoader; the Any? overload calls n and then h
 * on the user repository's userInfoStore, passing a new FollowSyncFunction.
 */
package app.publish2

import wd.h
import wd.n

/**
 * 监听用户信息变化，并在每次变化时重置 inviteLogLoader
 */
class FollowSyncFunction(private val inviteManager: InviteManager) {

    /**
     * 重置 inviteLogLoader
     */
    suspend operator fun invoke(unit: String) {
        inviteManager.inviteLogLoader.reset()
    }

    suspend operator fun invoke(any: Any?) {
        inviteManager.userRepo.userInfoStore.n(AssignExecutor(2, 2, null)).h(FollowSyncFunction(inviteManager))
    }

}
