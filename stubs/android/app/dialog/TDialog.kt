// Stand-in for the QQ Open SDK's web dialog (TDialog; the QQ SDK is not available here): only the members that
// app.dialog.WebDialogChromeClient (mode 0) reads. The app itself never shows this dialog.
package app.dialog

import android.webkit.WebView

class TDialog(val webView: WebView, val bridge: JsBridge) {
    /** Hands console messages of the page to the callbacks registered for them; the stand-in has none. */
    class JsBridge {
        fun handleConsoleMessage(view: WebView, message: String) {
        }
    }
}
