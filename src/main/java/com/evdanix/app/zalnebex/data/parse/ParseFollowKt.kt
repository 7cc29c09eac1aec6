/*
 * Offers two ways to build a Follow: one converts both stored users itself, and the other takes
 * UserInfo objects that are already built.
 */
package com.evdanix.app.zalnebex.data.parse

import com.evdanix.app.zalnebex.data.model.Follow
import com.evdanix.app.zalnebex.data.model.UserInfo

val ParseFollow.asModel get() = Follow(
    objectId,
    user1.asModel,
    user2.asModel,
    follow,
    followed,
)

fun ParseFollow.asModel(user1: UserInfo, user2: UserInfo) = Follow(
    objectId,
    user1,
    user2,
    follow,
    followed,
)
