package app.support

import app.publish.ImportScriptViewModel
import app.publish.importPublishedScript
import app.ui.widgets.ImportDialog
import app.ui.widgets.importShareScript
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The import actions launched as coroutine blocks, chosen by [kind]. Kind 3 imports the published
 * script of an ImportScriptViewModel (its import button), kind 6 the shared script of an ImportDialog. The other kinds' callers are not built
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
            6 -> (target as ImportDialog).importShareScript()
            else -> throw IllegalStateException("ImportActionContinuation kind $kind")
        }
    }
}
