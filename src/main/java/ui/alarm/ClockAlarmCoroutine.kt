/*
 * Runs one phase of a clock alarm as a suspend block. The start phase shows a countdown and the
 * end phase waits and stops. Each phase bumps the clock's count when its own open flag and
 * againOpen are both set.
 */
package ui.alarm

import com.evdanix.app.zalnebex.data.model.Clock
import com.evdanix.app.zalnebex.services.AlarmService
import kotlinx.coroutines.CoroutineScope

class ClockAlarmCoroutine(
    private val endPhase: Boolean,
    private val service: AlarmService,
    private val clock: Clock,
    private val delayMillis: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (!endPhase) {
            service.showCountdown(service, clock, delayMillis)
            if (clock.beginOpen && clock.againOpen) {
                // Runs only after showCountdown returns, so cancellation during the countdown
                // skips the count.
                service.localSettingsRepo.incrementClockCount(clock.id)
            }
        } else {
            service.awaitAndStop(service, clock, delayMillis)
            if (clock.endOpen && clock.againOpen) {
                service.localSettingsRepo.incrementClockCount(clock.id)
            }
        }
    }
}
