package app.util

import android.accessibilityservice.GestureDescription
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock

/**
 * Dispatches gesture through the accessibility service and suspends until the service reports it,
 * with ClickGestureCallback's code: 1 when it completed, the user's click-conflict setting when it
 * was cancelled (a gesture the service refuses counts as cancelled). onDispatch runs just before
 * the dispatch (the click-track overlays queue the gesture there). GestureUtil.gateMutex is held
 * meanwhile, so gestures go out one at a time and stopRingtoneAndClick knows one is under way.
 * completion is the continuation slot of the compiled lambda; callers pass null and it is unused.
 */
class GestureDispatchSuspend(
    private val gesture: GestureDescription,
    private val onDispatch: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Int {
    override suspend fun invoke(): Int = GestureUtil.gateMutex.withLock {
        suspendCancellableCoroutine { cont ->
            val callback = ClickGestureCallback { code -> if (cont.isActive) cont.resume(code as Int) }
            onDispatch()
            if (!GestureUtil.requireService().dispatchGesture(gesture, callback, null)) {
                callback.onCancelled(gesture)
            }
        }
    }
}
