/*
 * Maps the Parse "Follow" class, which links two ParseUserInfo objects and holds a follow flag and
 * a followed flag between them.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.ParseDelegate

@ParseClassName("Follow")
class ParseFollow: ParseObject() {
    var user1: ParseUserInfo by ParseDelegate(null)
    var user2: ParseUserInfo by ParseDelegate(null)
    var follow by BooleanParseDelegate(null)
    var followed by BooleanParseDelegate(null)
}
