package app.ui.others

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import java.lang.ref.WeakReference

/** The web page screen asks for its view model under this name. */
typealias WebViewModel = PhoneLinkWebViewModel

/**
 * The page itself: a WebView with the view model's clients that loads [url]. The view model only
 * keeps a weak reference, for the back handler.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewContent(viewModel: PhoneLinkWebViewModel, url: String, modifier: Modifier) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = viewModel.webViewClient
                webChromeClient = viewModel.webChromeClient
                viewModel.webViewRef = WeakReference(this)
                loadUrl(url)
            }
        },
        modifier = modifier,
    )
}
