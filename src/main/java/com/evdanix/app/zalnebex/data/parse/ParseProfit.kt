/*
 * Exposes the Parse "Profit" class as typed fields: the authoring user, an optional linked publish
 * record, and integer type and amount values.
 */
package com.evdanix.app.zalnebex.data.parse

import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.ktx.delegates.IntParseDelegate
import com.parse.ktx.delegates.ParseDelegate

@ParseClassName("Profit")
class ParseProfit : ParseObject() {
    val author: ParseUser by ParseDelegate(null)
    /**
     * Nullable, unlike author, so a profit can exist without a linked publish record.
     */
    val publish: ParsePublishInfo? by ParseDelegate(null)
    val type: Int by IntParseDelegate(null)
    val amount: Int by IntParseDelegate(null)
}
