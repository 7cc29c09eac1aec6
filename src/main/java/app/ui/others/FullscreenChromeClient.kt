/*
 * Handles fullscreen video and page status for the web view held by PhoneLinkWebViewModel.
 * onShowCustomView wraps the player view in a FrameLayout, publishes it through urlState and
 * rotates the activity. onHideCustomView undoes this by clearing urlState, restoring portrait and
 * showing the system bars. Progress and title callbacks write straight into the host's state.
 */
package app.ui.others

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class FullscreenChromeClient(val host: PhoneLinkWebViewModel) : WebChromeClient() {
    /**
     * Kept between show and hide so the web view can be told when its fullscreen view is
     * dismissed.
     */
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onHideCustomView() {
        this.customViewCallback?.onCustomViewHidden()
        this.customViewCallback = null
        this.host.urlState.value = null
        // Requires host.webView to be set and its context to be an Activity, because the cast
        // throws otherwise.
        val activity = this.host.webView?.context as Activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        this.host.progressState.floatValue = newProgress.toFloat()
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        var safeTitle = title
        if (title == null) {
            safeTitle = ""
        }
        this.host.titleState.value = safeTitle
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
        this.customViewCallback = callback
        // Both specs are size 0 with mode UNSPECIFIED, so the measured width and height are the
        // view's own preferred size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
        // Landscape unless the fullscreen view is taller than it is wide
        val scaleVideo = view.measuredWidth >= view.measuredHeight
        val activity2 = this.host.webView?.context as Activity
        val customView = FrameLayout(activity2)
        customView.addView(view, -1, -1)
        this.host.urlState.value = customView
        val newTarget = if (scaleVideo) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        activity2.requestedOrientation = newTarget
    }
}
