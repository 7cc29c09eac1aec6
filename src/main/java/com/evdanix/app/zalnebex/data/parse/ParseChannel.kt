/*
 * Exposes Parse Channel objects as typed read-only properties via Parse KTX delegates.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.BooleanParseDelegate
import com.parse.ktx.delegates.nullableStringAttribute
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("Channel")
class ParseChannel : ParseObject() {
    val channel: String by stringAttribute()
    val channelName: String by stringAttribute()
    val online: Boolean by BooleanParseDelegate(null)
    /**
     * Only this field is declared nullable, so a channel may lack it.
     */
    val updateUrl: String? by nullableStringAttribute()
}
