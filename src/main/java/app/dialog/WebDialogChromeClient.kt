/*
 * Adapts WebChromeClient callbacks for three uses fixed at construction, and each override either
 * handles the event for its mode or defers to the platform default. The single mutable target
 * field carries state between calls. In modes 0 and 2 it must already hold the right object. In
 * mode 1, onShowCustomView stores the callback there and onHideCustomView consumes and clears it.
 */
package app.dialog

import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.typemap.ProgressWebView
import app.ads3.AdController

/**
 * Behaviour is chosen by [mode]: 0 forwards console messages to a [TDialog], 1 keeps the custom
 * view callback, 2 drives a [ProgressWebView]'s progress bar, title and prompts. [target] holds
 * the object the mode works on.
 */
class WebDialogChromeClient : WebChromeClient {
    /**
     * Set once at construction. Values other than 0, 1 and 2 fall through to the superclass in
     * every override.
     */
    val mode: Int
    /**
     * Mode handlers cast this without checking, so a wrong type throws ClassCastException on the
     * first callback that reads it.
     */
    var target: Any? = null

    constructor() : super() {
        mode = 1
    }

    constructor(callback: KeyEvent.Callback?, mode: Int) : super() {
        this.mode = mode
        // In mode 1 this value is replaced by the first onShowCustomView call.
        target = callback
    }

    private fun handleProgressChanged(view: WebView, newProgress: Int) {
        // Do nothing
    }

    private fun handleTitleChanged(view: WebView, title: String) {
        // Do nothing
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        when (mode) {
            1 -> {
                target = callback
                // Zero-size UNSPECIFIED specs let the view measure to its own preferred size. The
                // view must be non-null or the !! throws.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view!!.measure(widthMeasureSpec, heightMeasureSpec)
            }
            else -> super.onShowCustomView(view, callback)
        }
    }

    override fun onHideCustomView() {
        when (mode) {
            1 -> {
                // This is null when hide arrives without a prior show, and then only the field is
                // cleared.
                val customViewCallback = target as CustomViewCallback?
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden()
                }
                // Cleared so that a second hide does not notify the same callback twice.
                target = null
            }
            else -> super.onHideCustomView()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            1 -> {}
            2 -> {
                val webView = target as ProgressWebView
                if (webView.config.bMyOwn) {
                    // Above 90 the bar is hidden but keeps its layout space. For example, 95 hides
                    // it, while 40 makes it visible again and sets progress to 40.
                    if (newProgress > 90) {
                        webView.pb!!.visibility = View.INVISIBLE
                    } else {
                        if (webView.pb!!.visibility == View.INVISIBLE) {
                            webView.pb!!.visibility = View.VISIBLE
                        }
                        webView.pb!!.progress = newProgress
                    }
                } else {
                    // When the config flag is off, the bar is removed from layout on every
                    // progress update.
                    webView.pb!!.visibility = View.GONE
                }
            }
            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (mode) {
            1 -> {}
            2 -> {
                val webView = target as ProgressWebView
                val dialog = webView.dialog as ProgressWebView.Dialog
                // Locks on the dialog, the same monitor that onJsPrompt uses.
                synchronized(dialog) {
                    // A title starting with "http", or matching the tail of the current URL, is
                    // kept off the title bar. For example, title "index.html" for a URL ending in
                    // "/index.html" is skipped. Both title and URL must be non-null.
                    if (!title!!.startsWith("http") && !webView.url!!.endsWith(
                            title
                        )
                    ) {
                        dialog.titleBar.title.text = title
                    }
                }
            }
            else -> super.onReceivedTitle(view, title)
        }
    }

    override fun onJsPrompt(
        view: WebView?, url: String?, message: String?, defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        return when (mode) {
            2 -> {
                val dialog = (target as ProgressWebView).dialog as ProgressWebView.Dialog
                synchronized(dialog) {
                    // Only a message that starts with "<head>" and contains "sdk_result_code:"
                    // closes the host activity, with finish posted to its UI thread.
                    if (message!!.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        dialog.activity!!.let { act -> act.runOnUiThread { act.finish() } }
                    }
                    // Every prompt is cancelled, and returning true tells WebView it was handled,
                    // so no prompt dialog appears in this mode.
                    result!!.cancel()
                }
                true
            }
            else -> super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return when (mode) {
            0 -> {
                if (consoleMessage == null) {
                    // Returning false leaves a null message unhandled.
                    false
                } else {
                    AdController.logInfo(
                        "openSDK_LOG.JsDialog",
                        "WebChromeClient onConsoleMessage" +
                                consoleMessage.message() +
                                " -- From  111 line " +
                                consoleMessage.lineNumber() +
                                " of " +
                                consoleMessage.sourceId()
                    )
                    val tDialog = target as TDialog
                    val text = consoleMessage.message()
                    AdController.logVerbose("openSDK_LOG.TDialog", "--onConsoleMessage--")
                    try {
                        // Exceptions from the bridge are dropped, so the message still counts as
                        // handled.
                        tDialog.bridge.handleConsoleMessage(tDialog.webView, text)
                    } catch (e: Exception) {
                    }
                    true
                }
            }
            else -> super.onConsoleMessage(consoleMessage)
        }
    }

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        when (mode) {
            // In mode 0 this older overload only logs and never reaches the bridge.
            0 -> AdController.logInfo(
                "openSDK_LOG.JsDialog",
                "WebChromeClient onConsoleMessage" +
                        message + " -- From 222 line "
                        + lineNumber + " of "
                        + sourceID
            )
            else -> super.onConsoleMessage(message, lineNumber, sourceID)
        }
    }
}
