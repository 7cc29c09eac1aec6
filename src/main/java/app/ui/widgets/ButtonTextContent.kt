/*
 * Acts as a composable button-content lambda that draws one label taken from the shared
 * DialogState.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// kind 为 0 时是 OutlinedButton 的文字，其余是 Button 的文字
class ButtonTextContent(val owner: DialogState, val kind: Int): @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        when (kind) {
        0-> {
            // A null text gives an empty label instead of hiding the Text.
            Text(owner.cancelText.orEmpty())
        }
        else -> {
            Text(owner.confirmText.orEmpty())
        }
    }
    }
}
