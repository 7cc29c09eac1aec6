package app.actions

import kotlin.coroutines.Continuation

/**
 * Collectors picked by [kind]; the completion slot is always null at the call sites.
 * Kind 3 (SuspendTask kind 13): the app state store follows the signed-in user; as in
 * AppStateHolder's own collection of the user flow, nothing is done with the value.
 */
class ActionCollector(
    @Suppress("UNUSED_PARAMETER") private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            3 -> Unit
            else -> error("ActionCollector kind $kind is not written")
        }
    }
}
