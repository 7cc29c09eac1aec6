/*
 * Shows a help page inside a dialog by embedding a WebView built by webView from the chrome
 * client, the page-load client and helpUrl. The view fills the dialog and is padded above the
 * navigation bar, and the dialog registers under its own key with null as its confirm text.
 */
package app.editor.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.publish2.DialogController
import app.dialog.WebDialogChromeClient
import app.ui.widgets.BaseDialog
import app.ui.widgets.PageLoadWebViewClient

class FunctionDescriptionDialog(dialogRepo: DialogController) : BaseDialog(dialogRepo) {
    private val webHelper = WebDialogChromeClient()
    private val holder = PageLoadWebViewClient(1)
    private val helpUrl = "https://help.example/docs/help/basic/function"

    override fun getKey2(): String? = "FuncDesDialog"
    override fun getConfirmText(): String? = null

    @Composable
    override fun ColumnScope.ContentView() {
        // The factory lambda runs when the view is first created, so the WebView receives the two
        // client instances held in the fields.
        AndroidView(
            { context -> webView(context, webHelper, holder, helpUrl) },
            Modifier.fillMaxSize()
                .background(Color.Red)
                .navigationBarsPadding()
        )
    }
}
