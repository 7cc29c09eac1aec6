package app.util

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlin.math.roundToLong

class RateLimiter {
  private var nextAllowedTime: Long = 0
  private var lastRequestTime: Long = 0
  fun scheduleNext() {
    val ser = OcrManager.getClickerService()
    val threshold = ser?.localSettingsRepo?.speedState
    val i=if (ser != null && threshold != null) (threshold.value as Number).toInt() else 0
    // The factor falls as speed rises: 0.15 at level 0 and 0.03 at level 2. For example, 1000 ms
    // elapsed at level 0 gives a 150 ms wait.
    val sec = 0.15f - i * 0.06f
    val delay = (SystemClock.elapsedRealtime() - lastRequestTime) * sec
    nextAllowedTime = SystemClock.elapsedRealtime() + delay.roundToLong()
  }

  suspend fun waitUntilNext() {
    val now = nextAllowedTime - SystemClock.elapsedRealtime()
    // A negative wait returns immediately.
    delay(now)
    lastRequestTime = SystemClock.elapsedRealtime()
  }
}
