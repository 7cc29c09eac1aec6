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
    companion object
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

/**
 * Parses one line LogWriter.writeLine wrote: com, node, level, time in ms, content and, when the
 * entry has an outcome, true/false, joined with "@#$". Missing fields read as empty/0/null.
 */
fun LogData.Companion.parse(line: String): LogData {
    val parts = line.split("@#$")
    return LogData(
        com = parts.getOrElse(0) { "" },
        node = parts.getOrElse(1) { "" },
        level = parts.getOrNull(2)?.toIntOrNull() ?: 0,
        time = parts.getOrNull(3)?.toLongOrNull() ?: 0L,
        content = parts.getOrElse(4) { "" },
        isSuccess = parts.getOrNull(5)?.toBooleanStrictOrNull(),
    )
}
