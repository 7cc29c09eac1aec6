/*
 * Returns a copy of the given Clock with label, start and end times, repeat settings, active flag,
 * last-triggered time and inEditor replaced by the values captured at construction.
 */
package app.publish2

import com.evdanix.app.zalnebex.data.model.Clock

class ClockUpdater(val label: String, val startTime: Long, val endTime: Long, val isRepeating: Boolean, val repeatInterval: Long, val isActive: Boolean, val lastTriggered: Long, val inEditor: Boolean) : (Clock) -> Clock {
    override fun invoke(clk: Clock): Clock =
        clk.copy(
            label = label, startTime = startTime, endTime = endTime, isRepeating = isRepeating,
            repeatInterval = repeatInterval, isActive = isActive, lastTriggered = lastTriggered, inEditor = inEditor
        )
}
