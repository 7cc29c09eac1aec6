/*
 * Builds one profit order entry from a string-keyed map.
 */
package com.evdanix.app.zalnebex.data.model

import java.util.Date

data class ProfitOrder(
    val title: String,
    val time: Date,
    val profit: Int
) {
    companion object {
        fun decode(json: Map<String, Any>): ProfitOrder {
            val title = json["title"] as String
            // time must be a Long of epoch milliseconds; an Int here makes the cast throw.
            val time = Date(json["time"] as Long)
            val profit = json["profit"] as Int
            return ProfitOrder(title, time, profit)
        }
    }
}
