/*
 * Shows a screen with a title bar and web content. While the view model's urlState is null, the
 * Scaffold draws WebViewContent. Once urlState holds a View, that view is drawn full screen over
 * the Scaffold with the system bars hidden. Back presses move back through the web view's own
 * history first and pop the navigation stack only when it has none.
 */
package app.ui.others

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.navigation.localEntryHost

@Composable
fun WebView(
    webViewModel: WebViewModel = hiltViewModel(),
    title: String,
    subtitle: String
) {
    val navHost = localEntryHost.current
    BackHandler {
        val current = webViewModel.urlState.value
        // The type check means back presses pop the screen directly whenever urlState is null or
        // holds a View that is not a WebView.
        if (current is android.webkit.WebView && current.canGoBack()) current.goBack()
        else navHost.popBackStack()
    }
    // The title passed in is written again on every recomposition, so it overrides any other value
    // stored in titleState.
    webViewModel.titleState.value = title
    Scaffold(topBar = { TitleBar(webViewModel.titleState.value) }) { result ->
        if (webViewModel.urlState.value == null) WebViewContent(webViewModel, subtitle, Modifier.padding(result).fillMaxSize())
    }
    // The Activity's window is needed by the AndroidView update block to hide the status and
    // navigation bars.
    val activity = LocalActivity.current!!
    val view = webViewModel.urlState.value as View?
    if (view != null) AndroidView(
        factory = { view },
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        update = { WindowCompat.getInsetsController(activity.window, it).hide(WindowInsetsCompat.Type.systemBars()) }
    )
}
