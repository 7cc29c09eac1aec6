package ui.dialogs

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.ui.widgets.DialogState
import app.ui.widgets.DialogCore

@Composable
fun showDialogs(vm: DialogsViewModel) {

    vm.dialogs.forEach { state ->

        // Keyed by the dialog state so each dialog keeps its own composition slot
        key(state) {
            // Remembered per vm and state so the close lambda stays stable across recompositions;
            // it removes exactly this dialog from the list.
            val close: () -> Unit = remember(vm, state) {
                { vm.dialogs.remove(state) }
            }
            showServiceDialog(state, close)
        }
    }
}

@Composable
fun showServiceDialog(
    state: DialogState,
    close: () -> Unit
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .padding(horizontal = 36.dp, vertical = 24.dp)
                .pointerInput(Unit) { detectTapGestures { close() } },
        contentAlignment = Alignment.Center
    ) {
        // The back handler is only installed when the state allows it; otherwise back presses go
        // to outer handlers.
        if (state.dismissOnBack) {
            BackHandler { close() }
        }
        DialogCore(state, close)
    }
}
