/*
 * Acts by variant. Variant 0 takes a pair of per-clock counts and clocks. For each clock, it
 * schedules begin and end alarms when the clock has a count entry, the matching switch is open and
 * exact-alarm permission is granted, and cancels an alarm when its switch is closed or the entry
 * is missing. Variants 1 and 2 map a nullable User to its id. Any other variant reports whether a
 * SharingCommand is not START.
 */
package app.publish2

import app.util.AndroidUtils
import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.data.model.User
import kotlinx.coroutines.flow.SharingCommand

class ClockSyncLambda(
    private val variant: Int,
) {
    suspend operator fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                val (liveActives, liveClocks) = input as Pair<Map<String, Int>, List<Clock>>
                for (clock in liveClocks) {
                    val active = liveActives[clock.id]
                    // A clock counts as active when it has any entry, even 0; it counts as running
                    // only when the entry is above 0.
                    val hasActive = active != null
                    val activeRunning = active != null && active > 0
                    if (hasActive && clock.beginOpen && AndroidUtils.checkExactAlarmPermission()) {
                        // The begin alarm fires aheadTime before beginTime; e.g. beginTime
                        // 28800000 and aheadTime 300000 give 28500000.
                        val pre = (clock.beginTime - clock.aheadTime).toLong()
                        val nextTarget = AndroidUtils.nextClockTimeMillis(clock, pre)
                        val nextAdjusted = AndroidUtils.computeNextTargetTime(clock, pre)
                        // The adjusted time wins only for a running clock and only if it is not
                        // later; e.g. target 1000, adjusted 900 gives 900 when running and 1000
                        // otherwise.
                        val inv = if (activeRunning && nextAdjusted <= nextTarget) nextAdjusted else nextTarget
                        AndroidUtils.scheduleAlarm(inv, clock.id, false)
                    }
                    if (hasActive && clock.endOpen && AndroidUtils.checkExactAlarmPermission()) {
                        val nextTarget = AndroidUtils.nextClockTimeMillis(clock, clock.endTime)
                        val nextAdjusted = AndroidUtils.computeNextTargetTime(clock, clock.endTime)
                        val inv = if (activeRunning && nextAdjusted <= nextTarget) nextAdjusted else nextTarget
                        AndroidUtils.scheduleAlarm(inv, clock.id, true)
                    }
                    // Cancelling does not check permission, so a closed or inactive clock loses
                    // its alarm even when nothing could be scheduled.
                    if (!(clock.beginOpen && hasActive)) {
                        AndroidUtils.cancelAlarm(clock.id.hashCode())
                    }
                    if (!(clock.endOpen && hasActive)) {
                        AndroidUtils.cancelAlarm(-clock.id.hashCode())
                    }
                }
                Unit
            }
            // A null user yields null.
            1, 2 -> (input as User?)?.id
            else -> {
                val startMode = input as SharingCommand
                startMode != SharingCommand.START
            }
        }
    }
}
