/*
 * Serves as a one-argument function over Follow values, chosen by kind: kinds 0 and 2 apply the
 * same involvement test and return a Boolean, while the other kinds return a copy with one flag
 * changed.
 */
package app.publish2

import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

class FollowFilter(private val userInfo: UserInfo, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 2 match follows involving userInfo. Kind 1 sets the flag, and other kinds
        // clear it: follow when userInfo is user2, otherwise followed.
        when (kind) {
            0 -> {
                val follow = p1 as Follow
                return follow.user1.id == userInfo.id || follow.user2.id == userInfo.id
            }

            1 -> {
                val follow = p1 as Follow
                // Example: when userInfo is user2, kind 1 sets follow and leaves followed as it
                // was; when userInfo is user1, or is neither user, followed is set instead.
                if (userInfo.id == follow.user2.id) {
                    return follow.copy(follow = true)
                } else {
                    return follow.copy(followed = true)
                }
            }

            2 -> {
                val follow = p1 as Follow
                return follow.user1.id == userInfo.id || follow.user2.id == userInfo.id
            }

            else -> {
                val follow = p1 as Follow
                if (userInfo.id == follow.user2.id) {
                    return follow.copy(follow = false)
                } else {
                    return follow.copy(followed = false)
                }
            }
        }
    }
}
