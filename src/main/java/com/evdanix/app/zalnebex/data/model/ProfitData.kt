/*
 * Holds profit figures read from a string-keyed map by the companion decode.
 */
package com.evdanix.app.zalnebex.data.model

data class ProfitData(
    val today: Int,
    val yesterday: Int,
    val month: Int,
    val total: Int,
    val transferred: Int,
    val totalSkuPeople: Int,
    val totalOrderPeople: Int
) {
    companion object {
        fun decode(json: Map<String, Any>): ProfitData {
            // These four keys are required: a missing key or a non-Int value, such as a Long,
            // makes the cast throw.
            val today = json["today"] as Int
            val yesterday = json["yesterday"] as Int
            val month = json["month"] as Int
            val total = json["total"] as Int
            // A missing or non-Int transferred becomes 0 instead.
            val transferred = json["transferred"] as? Int ?: 0
            // The people and orders behind the profits (totalProfit's answer), optional like transferred.
            val totalSkuPeople = json["totalSkuPeople"] as? Int ?: 0
            val totalOrderPeople = json["totalOrderPeople"] as? Int ?: 0
            return ProfitData(today, yesterday, month, total, transferred, totalSkuPeople, totalOrderPeople)
        }
    }
}
