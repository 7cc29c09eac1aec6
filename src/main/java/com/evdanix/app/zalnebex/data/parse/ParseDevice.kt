/*
 * Read-only view of the Parse "Device" class, with a start date, an end date and a count, each
 * keyed by its property name.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import java.util.Date

@ParseClassName("Device")
class ParseDevice : ParseObject() {
    val startAt: Date? by ParseDelegate(null)
    val endAt: Date? by ParseDelegate(null)
    val count: Int by IntParseDelegate(null)
}
