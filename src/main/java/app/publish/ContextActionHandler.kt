/*
 * Adapts a WebViewState into a function from a Context to a WebView; every kind value asks the
 * state for its WebView.
 */
package app.publish

import android.content.Context
import android.webkit.WebView
import app.ui.widgets.WebViewState

private class ContextActionHandler(
    private val kind: Int,
    private val source: WebViewState,
) : (Context) -> WebView {
    override fun invoke(it: Context): WebView {
        return when (kind) {
            0 -> source.getWebView(it)
            else -> source.getWebView(it)
        }
    }
}
