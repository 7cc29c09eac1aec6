package recorder.ui

import android.os.SystemClock
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

/**
 * Waits for the press to be released, then passes the press time and position to [action].
 */
suspend fun PressGestureScope.awaitPressIndicator(
    pressOffset: Offset, action: suspend (Long, Offset) -> Unit,
) {
    // Taken before waiting, so the time marks touch-down. action runs only if the press is
    // released, not cancelled.
    val time = SystemClock.uptimeMillis()
    if (tryAwaitRelease()) {
        action.invoke(
            time, pressOffset
        )
    }
}
