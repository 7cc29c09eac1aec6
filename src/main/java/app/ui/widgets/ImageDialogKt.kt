/*
 * Shows ImagePager at the given index over names inside a dialog that is not limited to the
 * platform's default width.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import settings.ActionThunk

@Composable
fun ImageDialog(names: List<String>, index: Int, close: () -> Unit) {
    // Keyed on close, so the wrapper is rebuilt only when a different close lambda arrives.
    val close2 = remember(close) { ActionThunk(3, close) }
    Dialog(
        onDismissRequest = { close2() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) { ImagePager(index, names, close) }
}
