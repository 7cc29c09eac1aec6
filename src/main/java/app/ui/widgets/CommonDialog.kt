/*
 * Shows a dialog window whose back-press and outside-tap dismissal follow flags on the
 * DialogState, and draws its body as a rounded, tonally elevated surface holding
 * CommonDialogContent. The window's dismiss request and the content both receive the same close
 * callback, so every way of closing goes through one place.
 */
package app.ui.widgets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun CommonDialog(state: DialogState, close: () -> Unit) {
    Dialog(
        onDismissRequest = close,//关闭对话框
        properties = DialogProperties(
            dismissOnBackPress = state.dismissOnBack,
            dismissOnClickOutside = state.dismissOnOutside,
        ),
    ) {
        DialogCore(state = state, close = close)
    }
}

@Composable
fun DialogCore(state: DialogState, close: () -> Unit) {//创建对话框
    Surface(
        shape = RoundedCornerShape(20.dp),
        modifier = Modifier
            .semantics { dialog() }
            .pointerInput(Unit) {},
        tonalElevation = AlertDialogDefaults.TonalElevation,
    ) {
        CommonDialogContent(state = state, close = close)
    }
}
