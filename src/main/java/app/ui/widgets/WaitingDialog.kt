/*
 * Shows text in a modal dialog that neither a back press nor an outside tap can close;
 * WaitingDialog only delegates to the wrapper.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.TextContentLambda

@Composable
fun WaitingDialog(
    text: String
) {
    WaitingDialogWrapper(text)

}
@Composable
fun WaitingDialogWrapper(
    text: String
) {
    // onDismissRequest does nothing, so the dialog closes only when it leaves composition.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        TextContentLambda(text, 10)()
    }
}
