/*
 * Holds the state behind a web page view: a weak handle to the WebView, its title, progress and a
 * view slot, plus a chrome client that is given this view model and a page client.
 */
package app.ui.others

import android.webkit.WebView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.ui.widgets.PageLoadWebViewClient
import java.lang.ref.WeakReference

class PhoneLinkWebViewModel : ViewModel() {
    /**
     * Weak, so the view model does not keep the WebView alive; webView is null once this is unset
     * or the view is collected.
     */
    var webViewRef: WeakReference<WebView>? = null

    val webView: WebView?
        get() = webViewRef?.get()

    val urlState = mutableStateOf<android.view.View?>(null)

    val titleState = mutableStateOf("")

    val progressState = mutableFloatStateOf(0f)

    val webChromeClient = FullscreenChromeClient(this)

    val webViewClient = PageLoadWebViewClient(1)

}
