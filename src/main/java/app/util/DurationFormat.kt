package app.util

/**
 * A span of milliseconds as hours and minutes, seconds dropped: 5,400,000 gives "1小时30分",
 * anything under an hour only minutes ("5分", "0分").
 */
fun formatDuration(millis: Long): String {
    val hours = millis / 3600 / 1000
    val minutes = millis / 1000 % 3600 / 60
    return if (hours == 0L) "${minutes}分" else "${hours}小时${minutes}分"
}
