/*
 * Lets web content go fullscreen by publishing its custom view through the shared WebViewState. On
 * show, it stores the callback, wraps the view in a match-parent FrameLayout and puts that in
 * state.customView. On hide, it notifies the stored callback, clears both fields and shows the
 * system bars again.
 */
package app.ui.widgets

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

class FullscreenChromeClient(
    private val state: WebViewState,
    private val activity: Activity
) : WebChromeClient() {
    /**
     * Set between show and hide, and null when no custom view is up, so onHideCustomView notifies
     * a callback at most once.
     */
    private var customViewCallback: CustomViewCallback? = null

    override fun onHideCustomView() {
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        state.customView.value = null
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .show(WindowInsetsCompat.Type.systemBars())
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        customViewCallback = callback
        val frameLayout = FrameLayout(activity).apply {
            addView(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        state.customView.value = frameLayout
    }
}
