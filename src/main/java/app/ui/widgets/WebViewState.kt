/*
 * Holds a weakly referenced WebView for an iframe HTML snippet, together with its fullscreen state
 * and clients. getWebView reuses the live instance, or builds, configures and loads a new one.
 * onBackPressed leaves fullscreen first, then steps back in WebView history. customView is shared
 * with FullscreenChromeClient, which sets and clears it.
 */
package app.ui.widgets

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import java.lang.ref.WeakReference

class WebViewState(
    activity: Activity,
    val iframe: String
) {
    /**
     * Weak, so the WebView can be collected; getWebView then builds a fresh one and loads the
     * iframe again, without the old history.
     */
    private var webViewRef: WeakReference<WebView?>? = null
    val customView = mutableStateOf<View?>(null)
    val chromeClient = FullscreenChromeClient(this, activity)
    val webViewClient = PageLoadWebViewClient(0)

    // Returns Unit when the back press was handled, null otherwise
    fun onBackPressed(): Unit? {
        // Leaving fullscreen takes priority over history: while a custom view is shown, a back
        // press only hides it.
        return if (customView.value != null) {
            chromeClient.onHideCustomView()
        } else {
            // Null when no WebView is alive or it has no page to go back to.
            webViewRef?.get()?.takeIf { it.canGoBack() }?.goBack()
        }
    }

    fun getWebView(context: Context): WebView {
        var webViewInstance = webViewRef?.get()
        if (webViewInstance == null) {
            webViewInstance = WebView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                }
                webViewClient = this@WebViewState.webViewClient
                webChromeClient = this@WebViewState.chromeClient
                // trimIndent strips the snippet's common indentation before it is loaded as UTF-8
                // HTML.
                loadData(iframe.trimIndent(), "text/html", "utf-8")
            }
            webViewRef = WeakReference(webViewInstance)
        }
        return webViewInstance
    }
}
