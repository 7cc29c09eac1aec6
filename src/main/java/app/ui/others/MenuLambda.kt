/*
 * Renders a menu entry in one of two forms chosen by kind. Kind 0 gives a dropdown item that calls
 * onClick. Any other kind gives an icon button that sets a remembered flag and passes it, with
 * onClick, to MoreMenuContent. Each composable emits nothing for the kinds it does not handle.
 */
package app.ui.others

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class MenuLambda(private val kind: Int, private val onClick: () -> Unit) {

    @Composable
    fun IconContent(scope: RowScope) {
        if (kind != 0) {
            // The flag starts false on first composition and survives recomposition. Setting it to
            // true on click is its only change here.
            val buy = remember { mutableStateOf(false) }
            IconButton(onClick = remember { { buy.value = true } }) {
                MoreMenuContent(buy, onClick)
            }
        }
    }

    @Composable
    fun ContentView(scope: ColumnScope) {
        when (kind) {
            0 -> DropdownMenuItem(
                text = NodeBarMenuContent.menuItemLambda,
                onClick = remember(onClick) { { onClick() } },
            )
        }
    }
}
