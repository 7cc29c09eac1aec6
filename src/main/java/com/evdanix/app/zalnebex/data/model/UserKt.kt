/*
 * Turns a User into an unfetched ParseUser reference carrying only its id.
 */
@file:JvmName("UserKt")

package com.evdanix.app.zalnebex.data.model

import com.parse.ParseObject
import com.parse.ParseUser

val User.parse: ParseUser
    get() = ParseObject.createWithoutData(ParseUser::class.java, this.id)
