package app.actions

import app.shortcut.EditShortCutView
import kotlin.coroutines.Continuation

/**
 * Collector lambdas that ActionCoroutine hands to collectLatest; [kind] selects the body and
 * [owner] is what it works on. The completion slot is always null at the call sites.
 *
 * Kind 15: [owner] is an [EditShortCutView]; each value is whether its shortcut window is still in
 * edit mode. When the window leaves edit mode (its own confirm or close), the dialog is dismissed.
 * Kinds 8 and 16 (ActionCoroutine level 0 and its default level, on the mode-5 AdHelper) are
 * constructed by no caller, and their bodies are in no file of the tree.
 */
class ComposeEffectLambda(
    private val owner: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            15 -> {
                if (value == false) {
                    (owner as EditShortCutView).dismiss()
                }
            }
            else -> error("ComposeEffectLambda kind $kind is not written")
        }
    }
}
