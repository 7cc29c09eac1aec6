/*
 * Composable helpers that show a web video in a dialog and keep its WebViewState.
 */
package app.ui.widgets

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog

@Composable
fun VideoDialog(
    webVideo: WebViewState,
    close: () -> Unit,
) {
    Dialog(
        onDismissRequest = { close() }
    ) {
        webVideoContent(webVideo)
    }

}

@Composable
fun rememberWebVideo(
    activity: Activity?,
    iframe: String
): WebViewState {
    // Keyed on iframe only, so a new state is built only when iframe changes. activity must be
    // non-null.
    return remember(iframe) {
        WebViewState(activity!!, iframe)
    }
}
