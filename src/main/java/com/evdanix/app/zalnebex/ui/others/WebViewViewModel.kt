/*
 * Keeps the WebView only through a weak reference, so getWebView returns null once the view is
 * collected. URL, title and load progress are exposed as Compose state, and JsBridge and WebClient
 * are built with this view model.
 */
package com.evdanix.app.zalnebex.ui.others

import android.webkit.WebView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import web.JsBridge
import web.WebClient
import java.lang.ref.WeakReference

class WebViewViewModel : ViewModel() {
    var webViewRef: WeakReference<WebView>? = null
    val currentUrl = mutableStateOf<String?>(null)
    val title = mutableStateOf("")
    val loadProgress = mutableFloatStateOf(0f)

    val getWebView: WebView? get() = webViewRef?.get()

    val jsBridge: JsBridge = JsBridge(this)
    val webClient: WebClient = WebClient(this, 0)

}
