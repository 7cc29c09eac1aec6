/*
 * Refreshes the current node only when the canvas size differs from the last size seen, then
 * records the new size.
 */
package app.editor

import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

internal class ResizeCoroutine(
    private val lastSize: Ref.ObjectRef<IntSize>,
    private val editor: EditorViewModel
) : suspend (IntSize) -> Unit {
    override suspend fun invoke(size: IntSize) {
        if (lastSize.element != size) {
            editor.refreshCurrentNode(false, false)
            lastSize.element = size
        }
    }
}
