package app.task

import app.gesture.GestureViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Coroutine body launched in a view model's scope, picked by [kind] (the completion is always
 * null). Kind 5: a gesture being recorded ([GestureViewModel.recordJob]) is ended once it
 * reaches the longest gesture the accessibility service dispatches (60 s); lifting the last
 * finger or a cancel stops this job first.
 */
class ScopedTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> {
                delay(MAX_GESTURE_MS)
                (target as GestureViewModel).endAllStrokes()
            }
            else -> throw IllegalArgumentException("ScopedTask kind $kind")
        }
    }

    companion object {
        /** GestureDescription.getMaxGestureDuration(). */
        const val MAX_GESTURE_MS = 60_000L
    }
}
