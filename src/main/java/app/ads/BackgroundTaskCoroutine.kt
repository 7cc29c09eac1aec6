package app.ads

import app.publish2.ServerClock
import app.ui.widgets.ScriptJobHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The background loops that singletons start when they are built; kind picks the loop for target.
 * Java callers launch it as the block of BuildersKt.launch. The unused continuation slot is kept
 * for the callers' three-argument form.
 */
class BackgroundTaskCoroutine(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun run() {
        when (kind) {
            // ServerClock: asks every minute; syncServerTime(false) only goes to the server once
            // ten minutes have passed since the last successful sync.
            20 -> {
                val clock = target as ServerClock
                while (true) {
                    clock.syncServerTime(false)
                    delay(60_000L)
                }
            }
            // ScriptJobHolder: the verify-code countdown, 60 seconds down to 0.
            29 -> {
                val signal = (target as ScriptJobHolder).signal
                signal.value = 60
                while (signal.value > 0) {
                    delay(1000L)
                    signal.value = signal.value - 1
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
