package app.callbacks

import android.view.View
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import app.clicker.control.ClickerViewModel

/**
 * Drag step callback chosen by [kind]; [view], [target] and [state] are the captured values.
 * Kind 26 moves the record panel (target: its ClickerViewModel) by the drag amount.
 */
internal class DragCallback(
    private val kind: Int,
    private val view: View,
    private val target: Any?,
    private val state: State<*>
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val amount = arg as Offset
        when (kind) {
            else -> (target as ClickerViewModel).moveBy(amount.x, amount.y)
        }
    }
}
