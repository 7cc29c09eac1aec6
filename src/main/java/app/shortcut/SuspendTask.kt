/*
 * Runs a suspend action on its ShortCutView chosen by id. Id 0 calls hideSuspend, which both
 * DEFAULT_MODE branches do, and any other id calls updateOnMainThread.
 */
package app.shortcut

import kotlinx.coroutines.CoroutineScope

class SuspendTask(
    private val owner: ShortCutView,
    private val id: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                when(ShortCutView.DEFAULT_MODE){
                    ShortCutView.Companion.ModeConfig.Mode1->{
                        owner.hideSuspend()
                    }
                    else->{
                        owner.hideSuspend()
                    }
                }

            }

            else -> {
                owner.updateOnMainThread()
            }
        }
    }
}
