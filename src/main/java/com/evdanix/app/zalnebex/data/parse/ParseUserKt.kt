/*
 * Adds an isPassword property to ParseUser and converts ParseUser and ParseUserInfo into the User
 * and UserInfo models, pulling linked provider ids out of the user's authData map.
 */
@file:JvmName("ParseUserKt")

package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseUser
import com.parse.ktx.delegates.ParseDelegate
import com.evdanix.app.zalnebex.data.model.User
import com.evdanix.app.zalnebex.data.model.UserInfo

/**
 * Extension property backed by the user's own field of the same name.
 */
var ParseUser.isPassword by ParseDelegate<Boolean?>(null)

val ParseUser.asModel: User
    get() {
        // Provider ids stored under authData
        val map = getMap<Any>("authData")
        // Each provider entry is a nested map whose "id" is taken; a missing authData or provider
        // entry yields null.
        val telephone =
            (map?.get("telephone") as Map<*, *>?)?.get("id") as String?
        val wechat =
            (map?.get("wechat") as Map<*, *>?)?.get("id") as String?
        val qq =
            (map?.get("qq") as Map<*, *>?)?.get("id") as String?

        return User(
            objectId,
            username,
            email,
            isPassword,
            telephone,
            wechat,
            qq,
            createdAt
        )
    }

val ParseUserInfo.asModel: UserInfo
    get() {
        return UserInfo(
            objectId,
            this.user.objectId,
            nickName,
            avatar,
            vipExpiredTime,
            isOfficial,
            description,
            inviteCode
        )
    }
