/*
 * Maps the Parse class PublishInfo to a subclass whose properties read and write its fields
 * through Parse KTX delegates: a non-null author, an optional detail and title, a featured flag,
 * and four integer counters.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.nullableStringAttribute
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("PublishInfo")
class ParsePublishInfo : ParseObject() {
    var type: String by stringAttribute()
    var author: ParseUserInfo by ParseDelegate<ParseUserInfo>(null)
    /**
     * Only used by asModel when detail is null or has no title, since the detail's title takes
     * precedence.
     */
    var title: String? by nullableStringAttribute()
    var detail: ParsePublishDetail? by ParseDelegate<ParsePublishDetail?>(null)
    var isFeatured: Boolean by BooleanParseDelegate(null)
    var likes: Int by IntParseDelegate(null)
    var favorites: Int by IntParseDelegate(null)
    var comments: Int by IntParseDelegate(null)
    var users: Int by IntParseDelegate(null)
}
