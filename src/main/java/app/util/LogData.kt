package app.util

import android.icu.util.Calendar

data class LogData(
    val com: String,
    val node: String,
    val level: Int,
    val time: Long,
    val content: String,
    val isSuccess: Boolean?,
) {
    val dateText: String
    val timeText: String

    init {
        // Fields come from the TimeZoneConstants.gmt8 zone, not the device default.
        val cal = Calendar.getInstance(TimeZoneConstants.gmt8)
        cal.setTimeInMillis(time)
        val year = cal[Calendar.YEAR] % 100
        // Calendar.MONTH is zero-based.
        val month = cal[Calendar.MONTH] + 1
        val day = cal[Calendar.DAY_OF_MONTH]
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        val second = cal[Calendar.SECOND]
        val ms = cal[Calendar.MILLISECOND]
        // Parts are not zero-padded, so 9:05:03.007 renders as 9:5:3 7.
        dateText = "$year/$month/$day"
        timeText = "$hour:$minute:$second $ms"
    }
}
