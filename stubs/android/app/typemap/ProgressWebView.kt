// Stand-in for the QQ Open SDK's auth-dialog web view with its progress bar (the recovered code names it
// app.typemap.ProgressWebView; the QQ SDK is not available here): only the members that
// app.dialog.WebDialogChromeClient (mode 2) reads. The app itself never shows this dialog.
package app.typemap

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

class ProgressWebView(context: Context) : WebView(context) {
    /** bMyOwn: the dialog draws its own progress bar. */
    class Config(val bMyOwn: Boolean)

    class TitleBar(val title: TextView)

    /** The dialog that shows this web view. */
    class Dialog(val activity: Activity?, val titleBar: TitleBar)

    var config: Config = Config(false)
    var pb: ProgressBar? = null
    var dialog: Dialog? = null
}
