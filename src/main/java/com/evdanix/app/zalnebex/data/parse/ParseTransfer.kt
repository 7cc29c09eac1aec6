/*
 * Declares the Parse class Transfer.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.nullableStringAttribute
import com.parse.ktx.delegates.stringAttribute

@ParseClassName("Transfer")
class ParseTransfer : ParseObject() {
    /**
     * Every property is a val, so this class only reads amount, state, method, name and an
     * optional message.
     */
    val amount: Int by IntParseDelegate(null)
    val state: Int by IntParseDelegate(null)
    val method: String by stringAttribute()
    val name: String by stringAttribute()
    val message: String? by nullableStringAttribute()
}
