/*
 * Setter callback that stores its argument in a MutableState, casting it to Dp when kind is 0 and
 * to String for every other kind; a value of any other type, or null, fails the cast.
 */
package ui.editor.canvas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.value = p1 as Dp
            1 -> state.value = p1 as String
            else -> state.value = p1 as String
        }
    }
}
