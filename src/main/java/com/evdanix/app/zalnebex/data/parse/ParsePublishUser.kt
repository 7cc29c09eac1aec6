/*
 * Maps the Parse class PublishUser, linking one ParseUser to one ParsePublishInfo with like,
 * favorite and used flags and an optional expiry date.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import java.util.Date

@ParseClassName("PublishUser")
class ParsePublishUser : ParseObject() {
    var user: ParseUser by ParseDelegate<ParseUser>(null)
    var publish: ParsePublishInfo by ParseDelegate<ParsePublishInfo>(null)
    var like: Boolean by BooleanParseDelegate(null)
    var favorite: Boolean by BooleanParseDelegate(null)
    var used: Boolean by BooleanParseDelegate(null)
    var expireAt: Date? by ParseDelegate<Date?>(null)
}
