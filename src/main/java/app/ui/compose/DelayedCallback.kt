/*
 * Runs a suspend block as a scope-taking callback and ignores the scope. Kind 0 requires a
 * non-null block; other kinds skip a null one.
 */
package app.ui.compose

import kotlinx.coroutines.CoroutineScope

class DelayedCallback (
    @JvmField val block: (suspend () -> Any?)?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 0) {
            block?.invoke()
        } else {
            block!!.invoke()
        }
    }
}
