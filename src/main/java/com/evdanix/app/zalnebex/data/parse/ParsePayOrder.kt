/*
 * Exposes the Parse "PayOrder" class as read-only typed properties; each delegate gets a null
 * name, so it reads the stored field whose key equals the property name.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("PayOrder")
class ParsePayOrder : ParseObject() {
    /**
     * Pointer to the paying user, whose objectId becomes the model's userId.
     */
    val user: ParseUser by ParseDelegate(null)
    val type: String? by stringAttribute()
    val name: String? by stringAttribute()
    val targetId: String? by stringAttribute()
    val method:String? by stringAttribute()
    val price: Int by IntParseDelegate(null)
    val fee: Int by IntParseDelegate(null)
    val state: Int by IntParseDelegate(null)
}
