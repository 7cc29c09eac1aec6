/*
 * Shows the text input of a user-info edit dialog inside a column and sends typed text to
 * onValueChange; both branches of mode call inputDialogView with the same arguments.
 */
package app.ui.others

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class EditUserInfoDialogContent(
    private val viewModel: InputDialogConfig,
    private val mode: Int,
) {
    @Composable
    fun ColumnScope.Content(onValueChange: (String) -> Unit) {
        // mode 0 edits the nickname, any other value edits the description
        when (mode) {
            0 -> {
                inputDialogView(onValueChange, viewModel)
            }

            else -> {
                inputDialogView(onValueChange, viewModel)
            }
        }
    }
}
