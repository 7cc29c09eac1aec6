package app.support

import app.publish.ImportScriptViewModel
import app.publish.importPublishedScript
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The import actions launched as coroutine blocks, chosen by [kind]. Kind 3 imports the published
 * script of an ImportScriptViewModel (its import button). The other kinds' callers are not built
 * yet; they throw.
 */
class ImportActionContinuation(
    private val target: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (target as ImportScriptViewModel).importPublishedScript()
            else -> throw IllegalStateException("ImportActionContinuation kind $kind")
        }
    }
}
