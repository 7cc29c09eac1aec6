/*
 * Stores a Clock record linking a user and a script with time, interval and toggle fields, each
 * read and written through a Parse delegate keyed by the property's own name.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.LongParseDelegate
import com.parse.ktx.delegates.ParseDelegate

@ParseClassName("Clock")
class ParseClock : ParseObject() {

    var user: ParseUser by ParseDelegate(null)
    var script: ParseScript by ParseDelegate(null)

    var beginTime: Long by LongParseDelegate(null)
    var endTime: Long by LongParseDelegate(null)
    /**
     * Type is inferred as Long from the delegate.
     */
    var interval by LongParseDelegate(null)

    var beginOpen: Boolean by BooleanParseDelegate(null)
    var endOpen: Boolean by BooleanParseDelegate(null)
    var againOpen: Boolean by BooleanParseDelegate(null)
    var aheadTime: Long by LongParseDelegate(null)

}
