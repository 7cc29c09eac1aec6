package app.ui.others

import androidx.compose.runtime.Composer
import app.ui.compose.callComposable

/**
 * The web page screen called with an explicit composer, as the webView/{title}/{url} route lambda
 * (ComposableLambdaSwitch kind 10) calls it. A null view model means the screen's default.
 */
object WebView2 {
    fun WebView(viewModel: WebViewModel?, title: String, url: String, composer: Composer, changed: Int) =
        callComposable(composer, changed) {
            if (viewModel == null) app.ui.others.WebView(title = title, subtitle = url)
            else app.ui.others.WebView(viewModel, title, url)
        }
}
