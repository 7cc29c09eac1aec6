/*
 * Binds the Parse "UserInfo" class, a profile record linked to a ParseUser; user, nickname, avatar
 * and description can be written, while VIP expiry, official flag and invite code are read-only
 * here.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.StringParseDelegate

import app.util.ParseStringDelegate

import java.util.Date

@ParseClassName("UserInfo")
class ParseUserInfo : ParseObject() {

    /**
     * UserInfo.asModel reads the owner's objectId through this pointer.
     */
    var user by ParseDelegate<ParseUser>(null)

    var nickName by StringParseDelegate<String?>(null) { it }

    var avatar by ParseDelegate<ParseFile?>(null)

    // VIP到期时间
    val vipExpiredTime by ParseDelegate<Date?>(null)

    // 是否是官方账号
    val isOfficial by BooleanParseDelegate(null)

    // 个人描述
    var description by StringParseDelegate<String?>(null) { it }

    // 邀请码
    val inviteCode by ParseStringDelegate()

}
