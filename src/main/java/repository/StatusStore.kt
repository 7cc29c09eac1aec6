package repository

import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.Continuation

/** The app's UI state store, under the name SuspendTask kinds 13 and 14 use. */
typealias AppStatusStore = app.publish2.AppStateHolder

/** SuspendTask kind 14: watches the service UI status of [store] together with [config]. */
interface StatusWatcher {
    val store: AppStatusStore
    val config: StateFlow<Any?>
}

/**
 * Collector of SuspendTask kind 14 (kind 2: the (status, config) pair). No caller builds kind 14
 * and no file of the tree holds this body, so it is not written.
 */
class StateCollector(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") flags: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        error("StateCollector kind $kind is not written")
    }
}
