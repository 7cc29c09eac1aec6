/*
 * Limits a Material 3 date picker to times on or after the start of the UTC day that contains
 * minDate.
 */
package com.evdanix.app.zalnebex.ui.vip

import androidx.compose.material3.SelectableDates

class MinDateSelectableDates(private val minDate: Long) : SelectableDates {

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // 将最小日期归零到当天 0 点（UTC）
        val correctedMinDate = minDate - (minDate % 86400000)
        // 判断选择日期是否大于等于归零后的最小日期
        return utcTimeMillis >= correctedMinDate
    }
}
