/*
 * Holds one gesture: an untyped list of path points plus its start and end times.
 */
package app.util

data class GestureItem(
    val path: List<*>, val startTime: Long, val endTime: Long
)
