package app.ui.widgets

import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The video of [VideoDialog]: the state's WebView at 16:9, or the fullscreen view the page asked
 * for while one is shown. Back first leaves fullscreen, then goes back in the page history.
 */
@Composable
fun webVideoContent(state: WebViewState) {
    val custom = state.customView.value
    BackHandler(enabled = custom != null) { state.onBackPressed() }
    if (custom != null) {
        AndroidView(
            factory = { custom.also { (it.parent as? ViewGroup)?.removeView(it) } },
            modifier = Modifier.fillMaxSize()
        )
    } else {
        AndroidView(
            factory = { context -> state.getWebView(context).also { (it.parent as? ViewGroup)?.removeView(it) } },
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        )
    }
}
