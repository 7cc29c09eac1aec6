package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.ListParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("PublishComment")
class ParsePublishComment : ParseObject() {
    var user: ParseUserInfo by ParseDelegate(null)
    var publish: ParsePublishInfo by ParseDelegate(null)
    /**
     * Nullable, so a comment may have no root comment.
     */
    var root: ParsePublishComment? by ParseDelegate(null)

    //回复
    var reply: ParseUserInfo? by ParseDelegate(null)
    var content: String by stringAttribute()
    var delete: Boolean by BooleanParseDelegate(null)
    var invalid: Boolean by BooleanParseDelegate(null)
    /**
     * Read-only here. It is filled only from the stored list.
     */
    val children: List<ParsePublishComment> by ListParseDelegate(null)

}
