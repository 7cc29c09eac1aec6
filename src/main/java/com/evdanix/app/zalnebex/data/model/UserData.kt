/*
 * Holds a user's social counts and builds them from a string-keyed map.
 */
package com.evdanix.app.zalnebex.data.model

data class UserData(
    val follow: Int,
    val followed: Int,
    val publish: Int,
    val likes: Int,
    val favorites: Int
) {
    companion object {
        /**
         * Casts each of the five keys straight to Int, so a missing key, a null value or a value
         * of another number type such as Long throws instead of defaulting.
         */
        fun decode(data: Map<String, *>): UserData {
            return UserData(
                follow = data["follow"] as Int,
                followed = data["followed"] as Int,
                publish = data["publish"] as Int,
                likes = data["likes"] as Int,
                favorites = data["favorites"] as Int
            )
        }
    }
}
