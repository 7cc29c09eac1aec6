/*
 * Runs one of four long-lived collectors chosen by mode: 0 syncs script state, 1 applies editing
 * components, 2 reacts to canvas resizes, and any other value feeds mark state to a task. With
 * collectLatest, a new emission cancels unfinished handling of the previous one.
 */
package app.editor

import app.actions.SuspendTask
import app.syveria.ScriptSyncer
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

internal class EditorLoadCoroutine(
    private val mode: Int,
    private val editor: EditorViewModel
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val tmpSignature = Ref.ObjectRef<Any?>()
                editor.scriptState.collectLatest(ScriptSyncer(tmpSignature, editor, null, 2))
            }

            1 -> {
                editor.editingComponent.collectLatest(ApplyComponentCoroutine(editor))
            }

            2 -> {
                val snapshotFlow = editor.canvasSize
                val lastSize = Ref.ObjectRef<IntSize>()
                // Seeding with the current size means a first emission of that same size triggers
                // no refresh.
                lastSize.element = snapshotFlow.value
                snapshotFlow.collectLatest(ResizeCoroutine(lastSize, editor))
            }

            else -> {
                editor.markRepo.state.collectLatest(SuspendTask(editor, null, 25))
            }
        }
    }
}
